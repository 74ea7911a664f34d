/*
 * Mutable holder for six string fields describing a saved object, each with its own getter and
 * setter.
 */
package veldedor.build_calculate_pro.ResultSave.SaveObjects;

public class ResObject {

    /**
     * Every field stays null until its setter or cleanObject is called.
     */
    String objImage, objCost, objName, objTitle, objInput, objResult;

    public void setObjImage (String objImage) {
        this.objImage = objImage;
    }
    public String getObjImage() {
        return objImage;
    }

    public void setObjCost (String objCost) {
        this.objCost = objCost;
    }
    public String getObjCost() {
        return objCost;
    }

    public void setObjName (String objName) {
        this.objName = objName;
    }
    public String getObjName() {
        return objName;
    }

    public void setObjTitle (String objTitle) {
        this.objTitle = objTitle;
    }
    public String getObjTitle() {
        return objTitle;
    }

    public void setObjInput (String objInput) {
        this.objInput = objInput;
    }
    public String getObjInput() {
        return objInput;
    }
    public void setObjResult (String objResult) {
        this.objResult = objResult;
    }
    public String getObjResult() {
        return objResult;
    }

    /**
     * Resets the fields to empty strings rather than null, so after this call every getter returns
     * "" and string operations on the results do not hit null.
     */
    public void cleanObject() {
        objImage = "";
        objCost = "";
        objName = "";
        objTitle = "";
        objInput = "";
        objResult = "";
    }
}
