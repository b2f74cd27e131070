/*
 * Comparator that ranks goods by getRecommend, higher first when order is 1.
 */
package app.sort;

import com.syvilio.tabscanap.bean.net.ProGoods;

import java.util.Comparator;

/** Orders goods by their recommend flag: 1 puts recommended goods first, -1 last. */
public final class ProGoodsComparator implements Comparator<ProGoods> {
    public final int order;

    public ProGoodsComparator(int order) {
        this.order = order;
    }

    @Override
    public int compare(ProGoods a, ProGoods b) {
        // b and a are swapped, so with recommend 1 against 0 and order 1 it returns -1; order -1
        // flips the sign.
        return order * Integer.compare(b.getRecommend(), a.getRecommend());
    }
}
