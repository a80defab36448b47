/*
 * Holds one punishment record as nine string fields, set by the constructor and exposed through a
 * getter and setter for each. Unlike HeroesMdl it does not implement Serializable, so it cannot be
 * put into a Bundle with putSerializable the way HeroesMdl is.
 */
package myproject.springrevolution.Model;

public class PunishmentMdl {

    /**
     * Every value, pLevel included, is kept as an unparsed string.
     */
    String pID,pName,pCategory,pInfo,pLocation,pFB,pLevel,pPic,pRemarks;

    /**
     * Arguments are stored in parameter order with no checks. A caller filling it from an indexed
     * array must keep the same order, pID first and pRemarks ninth, or values land in the wrong
     * fields.
     */
    public PunishmentMdl(String pID, String pName, String pCategory, String pInfo, String pLocation, String pFB,
                         String pLevel, String pPic, String pRemarks) {
        this.pID = pID;
        this.pName = pName;
        this.pCategory = pCategory;
        this.pInfo = pInfo;
        this.pLocation = pLocation;
        this.pFB = pFB;
        this.pLevel = pLevel;
        this.pPic = pPic;
        this.pRemarks = pRemarks;
    }

    public String getpID() {
        return pID;
    }

    public void setpID(String pID) {
        this.pID = pID;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getpCategory() {
        return pCategory;
    }

    public void setpCategory(String pCategory) {
        this.pCategory = pCategory;
    }

    public String getpInfo() {
        return pInfo;
    }

    public void setpInfo(String pInfo) {
        this.pInfo = pInfo;
    }

    public String getpLocation() {
        return pLocation;
    }

    public void setpLocation(String pLocation) {
        this.pLocation = pLocation;
    }

    public String getpFB() {
        return pFB;
    }

    public void setpFB(String pFB) {
        this.pFB = pFB;
    }

    public String getpLevel() {
        return pLevel;
    }

    public void setpLevel(String pLevel) {
        this.pLevel = pLevel;
    }

    public String getpPic() {
        return pPic;
    }

    public void setpPic(String pPic) {
        this.pPic = pPic;
    }

    public String getpRemarks() {
        return pRemarks;
    }

    public void setpRemarks(String pRemarks) {
        this.pRemarks = pRemarks;
    }
}
