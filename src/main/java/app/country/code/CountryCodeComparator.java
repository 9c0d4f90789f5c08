/*
 * Orders country-code beans for the sorted index: first by their precomputed group label, with "#"
 * moved after every letter, then by their display names under the supplied collator. Labels come
 * from the index's shared map and names from a separate identity map, so both maps must hold an
 * entry for every bean that is compared.
 */
package app.country.code;

import android.icu.text.RuleBasedCollator;

import io.bhex.sdk.account.bean.MobileCodeListBean;

import java.util.Comparator;
import java.util.IdentityHashMap;

public final class CountryCodeComparator implements Comparator<MobileCodeListBean.MobileCodeBean> {

    public final CountryCodeIndex countryIndex;
    public final RuleBasedCollator collator;
    public final IdentityHashMap<MobileCodeListBean.MobileCodeBean, String> namesByBean;

    public CountryCodeComparator(CountryCodeIndex index,
                                 RuleBasedCollator collator,
                                 IdentityHashMap<MobileCodeListBean.MobileCodeBean, String> namesByBean) {
        this.countryIndex = index;
        this.collator = collator;
        this.namesByBean = namesByBean;
    }

    @Override
    public int compare(MobileCodeListBean.MobileCodeBean bean1, MobileCodeListBean.MobileCodeBean bean2) {
        IdentityHashMap<MobileCodeListBean.MobileCodeBean, String> labelMap = countryIndex.labelByBean;
        // 进行分组比较
        String labelA = labelMap.get(bean1);
        String labelB = labelMap.get(bean2);

        // 将 "#" 分组视为在 Z 之后，即更大
        if ("#".equals(labelA)) labelA = "~";
        if ("#".equals(labelB)) labelB = "~";

        // Once "#" has become "~", which sorts after "A" to "Z" in plain string comparison, those
        // beans fall last; two different letters decide the order here without looking at names.
        int indexCompare = labelA.compareTo(labelB);
        if (indexCompare != 0) {
            return indexCompare;
        }

        // 标签相同，按名称拼音比较
        String nameA = namesByBean.get(bean1);
        String nameB = namesByBean.get(bean2);
        return collator.compare(nameA, nameB);
    }
}
