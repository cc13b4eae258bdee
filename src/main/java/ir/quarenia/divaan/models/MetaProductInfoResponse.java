/*
 * Gson-mapped response that carries a MetaProduct, a list of image strings and two property lists,
 * plus the inherited error and version fields. The overloaded getter returns only the meta-product
 * properties of one type, leaving the stored list unchanged.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MetaProductInfoResponse extends BaseResponseModel {


    @SerializedName("MetaProduct")
    private MetaProduct metaProduct;

    @SerializedName("Images")
    private List<String> images;

    @SerializedName("MetaProductProperties")
    private List<MetaProductPropertyModel> metaProductProperties;

    @SerializedName("ProductProperties")
    private List<ProductPropertyModel> productProperties;

    public MetaProduct getMetaProduct() {
        return metaProduct;
    }

    public void setMetaProduct(MetaProduct metaProduct) {
        this.metaProduct = metaProduct;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<MetaProductPropertyModel> getMetaProductProperties() {
        return metaProductProperties;
    }

    /**
     * Builds a new list of the entries whose getType() equals type, in their original order, and
     * returns an empty list when none match. Edits to the result do not touch the stored list.
     */
    public List<MetaProductPropertyModel> getMetaProductProperties(int type) {

        List<MetaProductPropertyModel> list = new ArrayList<>();
        // This loop throws NullPointerException if metaProductProperties is null, for example when
        // the JSON lacked MetaProductProperties and no setter was called.
        for (MetaProductPropertyModel item : metaProductProperties)
            if (item.getType() == type)
                list.add(item);

        return list;
    }

    public void setMetaProductProperties(List<MetaProductPropertyModel> metaProductProperties) {
        this.metaProductProperties = metaProductProperties;
    }

    public List<ProductPropertyModel> getProductProperties() {
        return productProperties;
    }

    public void setProductProperties(List<ProductPropertyModel> productProperties) {
        this.productProperties = productProperties;
    }
}
