/*
 * Carries one sub-category's ID, name and image value as Strings, each defaulting to "" so a
 * getter never returns null unless a setter was given null.
 */
package app.com.cctv.model;

public class NewSubCatModel  {

    private String sub_cateId="";


    private String subCateName = "";

    private String subCateImage = "";



    public String getSub_cateId() {
        return sub_cateId;
    }

    public void setSub_cateId(String sub_cateId) {
        this.sub_cateId = sub_cateId;
    }

    public String getSubCateName() {
        return subCateName;
    }

    public void setSubCateName(String subCateName) {
        this.subCateName = subCateName;
    }

    public String getSubCateImage() {
        return subCateImage;
    }

    public void setSubCateImage(String subCateImage) {
        this.subCateImage = subCateImage;
    }
}
