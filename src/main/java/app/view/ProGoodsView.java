/*
 * Single hook, onGoodsUpdated, which takes no arguments, for changes to the goods.
 */
package app.view;

public interface ProGoodsView {
    void onGoodsUpdated();
}
