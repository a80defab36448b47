/*
 * Holds one traitor record as six string fields assigned by the constructor, each with a plain
 * getter and setter; like PunishmentMdl it is not Serializable.
 */
package myproject.springrevolution.Model;

public class TraitorsMdl {

    /**
     * tLink and tPic are plain strings, and nothing here checks their form.
     */
    String tID,tName,tDesp,tLink,tPic,tRemarks;

    /**
     * Stores the arguments in parameter order, tID through tRemarks, without validation, so nulls
     * and empty strings are kept as given.
     */
    public TraitorsMdl(String tID, String tName, String tDesp, String tLink,
                       String tPic, String tRemarks) {
        this.tID = tID;
        this.tName = tName;
        this.tDesp = tDesp;
        this.tLink = tLink;
        this.tPic = tPic;
        this.tRemarks = tRemarks;
    }

    public String gettID() {
        return tID;
    }

    public void settID(String tID) {
        this.tID = tID;
    }

    public String gettName() {
        return tName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }

    public String gettDesp() {
        return tDesp;
    }

    public void settDesp(String tDesp) {
        this.tDesp = tDesp;
    }

    public String gettLink() {
        return tLink;
    }

    public void settLink(String tLink) {
        this.tLink = tLink;
    }

    public String gettPic() {
        return tPic;
    }

    public void settPic(String tPic) {
        this.tPic = tPic;
    }

    public String gettRemarks() {
        return tRemarks;
    }

    public void settRemarks(String tRemarks) {
        this.tRemarks = tRemarks;
    }
}
