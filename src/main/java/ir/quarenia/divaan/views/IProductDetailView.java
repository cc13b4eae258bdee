/*
 * Declares the product detail screen, with setters for name, price, description, properties, meta
 * properties and images.
 */
package ir.quarenia.divaan.views;

import ir.quarenia.divaan.models.MetaProductPropertyModel;
import ir.quarenia.divaan.models.ProductPropertyModel;

import java.util.List;

public interface IProductDetailView extends IBaseView {
    void initUi();
    /**
     * This, setPrice and setDescription take no arguments, so the implementer supplies those
     * values itself.
     */
    void setProductName();
    void setPrice();
    void setProductProperties(ProductPropertyModel productPropertyModels);
    /**
     * Images arrive as a list of strings.
     */
    void setImages(List<String> imgUrls);
    void setMetaProductProperties(List<MetaProductPropertyModel> productPropertyModels);
    void setDescription();

}
