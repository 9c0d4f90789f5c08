package app.country.code;

import static org.junit.Assert.assertEquals;

import io.bhex.sdk.account.bean.MobileCodeListBean.MobileCodeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The country-code picker's A-Z list: Chinese names fall under their pinyin letter, Latin names under
// their index name's letter, anything else goes to "#" after Z, and each label points at its first row.
@RunWith(RobolectricTestRunner.class)
public class CountryCodeIndexTest {

    private static MobileCodeBean country(String name, String indexName) {
        MobileCodeBean bean = new MobileCodeBean();
        bean.setCountryName(name);
        bean.setIndexName(indexName);
        return bean;
    }

    @Test
    public void groupsByLetterWithHashLastAndIndexesFirstRows() {
        MobileCodeBean japan = country("日本", "");
        MobileCodeBean china = country("中国", "");
        MobileCodeBean austria = country("Austria", "Austria");
        MobileCodeBean symbol = country("123", "");
        MobileCodeBean brazil = country("Brasil", "Brazil");
        ArrayList<MobileCodeBean> beans = new ArrayList<>(Arrays.asList(japan, null, symbol, china, brazil, austria));

        CountryCodeIndex index = new CountryCodeIndex(beans);

        List<MobileCodeBean> expected = Arrays.asList(austria, brazil, japan, china, symbol);
        assertEquals(expected, index.sortedBeans);
        assertEquals(Arrays.asList("A", "B", "R", "Z", "#"), new ArrayList<>(index.firstIndexByLabel.keySet()));
        assertEquals(Integer.valueOf(4), index.firstIndexByLabel.get("#"));
        assertEquals("R", index.labelByBean.get(japan));
    }
}
