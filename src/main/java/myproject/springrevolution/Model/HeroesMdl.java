/*
 * Holds one hero record as fourteen string fields, filled by the constructor and readable or
 * replaceable through a getter and setter for each. FallenHeroes builds one per row of the
 * server's hero list and shows it in its list and summary dialog. It then passes the tapped one to
 * FallenHeroDetails inside an Intent Bundle, which is why the class is Serializable.
 */
package myproject.springrevolution.Model;

import java.io.Serializable;

public class HeroesMdl implements Serializable {

    /**
     * Every value, age and date included, is kept as the raw string received, with no parsing or
     * checks. The fields are package-private, so code in the same package can read them directly.
     */
    String hID,hName,hFallenDate,hAge,hGender,hState,hCity,hPlace,hCause,hLastWord,
            hReligion,hPic,hRemarks,hDesp;

    /**
     * Parameter order is the column order FallenHeroes relies on: it passes JSON columns 0 to 13
     * in sequence, so column 0 becomes hID, 11 becomes hPic and 13 becomes hDesp. Reordering these
     * parameters would silently shift every field.
     */
    public HeroesMdl(String hID, String hName, String hFallenDate, String hAge, String hGender,
                     String hState, String hCity, String hPlace, String hCause, String hLastWord, String hReligion,
                     String hPic, String hRemarks, String hDesp) {
        this.hID = hID;
        this.hName = hName;
        this.hFallenDate = hFallenDate;
        this.hAge = hAge;
        this.hGender = hGender;
        this.hState = hState;
        this.hCity = hCity;
        this.hPlace = hPlace;
        this.hCause = hCause;
        this.hLastWord = hLastWord;
        this.hReligion = hReligion;
        this.hPic = hPic;
        this.hRemarks = hRemarks;
        this.hDesp = hDesp;
    }

    public String gethID() {
        return hID;
    }

    public void sethID(String hID) {
        this.hID = hID;
    }

    public String gethName() {
        return hName;
    }

    public void sethName(String hName) {
        this.hName = hName;
    }

    public String gethFallenDate() {
        return hFallenDate;
    }

    public void sethFallenDate(String hFallenDate) {
        this.hFallenDate = hFallenDate;
    }

    public String gethAge() {
        return hAge;
    }

    public void sethAge(String hAge) {
        this.hAge = hAge;
    }

    public String gethGender() {
        return hGender;
    }

    public void sethGender(String hGender) {
        this.hGender = hGender;
    }

    public String gethState() {
        return hState;
    }

    public void sethState(String hState) {
        this.hState = hState;
    }

    public String gethCity() {
        return hCity;
    }

    public void sethCity(String hCity) {
        this.hCity = hCity;
    }

    public String gethPlace() {
        return hPlace;
    }

    public void sethPlace(String hPlace) {
        this.hPlace = hPlace;
    }

    public String gethCause() {
        return hCause;
    }

    public void sethCause(String hCause) {
        this.hCause = hCause;
    }

    public String gethLastWord() {
        return hLastWord;
    }

    public void sethLastWord(String hLastWord) {
        this.hLastWord = hLastWord;
    }

    public String gethReligion() {
        return hReligion;
    }

    public void sethReligion(String hReligion) {
        this.hReligion = hReligion;
    }

    public String gethPic() {
        return hPic;
    }

    public void sethPic(String hPic) {
        this.hPic = hPic;
    }

    public String gethRemarks() {
        return hRemarks;
    }

    public void sethRemarks(String hRemarks) {
        this.hRemarks = hRemarks;
    }

    /**
     * FallenHeroDetails renders this value with Html.fromHtml, so markup in it appears as
     * formatting rather than as text.
     */
    public String gethDesp() {
        return hDesp;
    }

    public void sethDesp(String hDesp) {
        this.hDesp = hDesp;
    }
}
