/*
 * Builds a sorted list of country-code beans grouped by letter. For each non-null bean it picks a
 * display name and finds its alphabetic bucket under simplified Chinese with English labels added.
 * Only A-Z are kept as labels, and everything else is grouped under "#". It then sorts with a
 * comparator that reads this object's label map, and records where each label's group starts in
 * the sorted list.
 */
package app.country.code;

import android.icu.text.AlphabeticIndex;
import android.icu.text.RuleBasedCollator;

import io.bhex.sdk.account.bean.MobileCodeListBean;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class CountryCodeIndex {

    public final ArrayList<MobileCodeListBean.MobileCodeBean> sortedBeans = new ArrayList<>();
    public final LinkedHashMap<String, Integer> firstIndexByLabel = new LinkedHashMap<>();
    public final IdentityHashMap<MobileCodeListBean.MobileCodeBean, String> labelByBean = new IdentityHashMap<>();

    public CountryCodeIndex(ArrayList<MobileCodeListBean.MobileCodeBean> beans) {
        AlphabeticIndex<Object> alphaIndex =
                new AlphabeticIndex<>(Locale.SIMPLIFIED_CHINESE);
        alphaIndex.addLabels(Locale.ENGLISH);

        AlphabeticIndex.ImmutableIndex<Object> immutableIndex =
                alphaIndex.buildImmutableIndex();
        // The collator comes from the same alphabetic index that assigns the buckets.
        RuleBasedCollator collator = alphaIndex.getCollator();

        // 预先计算名称并分组
        IdentityHashMap<MobileCodeListBean.MobileCodeBean, String> namesByBean = new IdentityHashMap<>();
        for (MobileCodeListBean.MobileCodeBean bean : beans) {
            if (bean == null) continue;

            String countryName = bean.getCountryName();
            String name = countryName == null ? "" : countryName.trim();
            boolean hasHan = false;
            for (int index = 0; index < name.length(); ) { // 检查名称中是否含有汉字
                int codePoint = name.codePointAt(index);
                if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                    hasHan = true;
                    break;
                }
                // Steps by code point, so characters stored as surrogate pairs are tested whole.
                index += Character.charCount(codePoint);
            }

            // 名称不含汉字且索引名不为空时，改用索引名
            if (!hasHan) {
                String indexName = bean.getIndexName();
                String trimmedIndexName = indexName == null ? "" : indexName.trim();
                if (!trimmedIndexName.isEmpty()) {
                    name = trimmedIndexName;
                }
            }

            String label = immutableIndex.getBucket(immutableIndex.getBucketIndex(name)).getLabel();
            if (!label.matches("[A-Z]")) { // 只保留 A-Z 作为分组标签
                label = "#";
            }

            // Name and label are recorded before the bean joins the list, because the comparator
            // reads both maps during the sort.
            namesByBean.put(bean, name);
            labelByBean.put(bean, label);
            sortedBeans.add(bean);
        }

        // 排序
        sortedBeans.sort(new CountryCodeComparator(this, collator, namesByBean));

        // 记录每个分组的第一个索引
        for (int index = 0; index < sortedBeans.size(); index++) {
            // In sorted order, the first time a label appears is where its group starts, and the
            // linked map keeps labels in that order; labels A, A, B, # give A=0, B=2, #=3.
            String label = labelByBean.get(sortedBeans.get(index));
            if (!firstIndexByLabel.containsKey(label)) {
                firstIndexByLabel.put(label, index);
            }
        }
    }
}
