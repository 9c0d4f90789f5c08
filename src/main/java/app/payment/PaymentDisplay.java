/*
 * Looks up payment configuration beans by integer id in a static concurrent map and turns them
 * into display strings. Both getters avoid returning null: a missing bean or name gives an empty
 * name, and a missing or empty color gives gray #CCCCCC.
 */
package app.payment;

import io.bhex.app.otc.bean.PaymentConfigBean;

import java.util.concurrent.ConcurrentHashMap;

abstract public class PaymentDisplay {

    public static final ConcurrentHashMap<Integer, PaymentConfigBean> beans = new ConcurrentHashMap<Integer, PaymentConfigBean>();

    public static PaymentConfigBean getBean(int id)
    {
        // Boxes the id to match the Integer keys; an absent id yields null.
        return beans.get(Integer.valueOf(id));
    }

    public static String getPaymentName(int id)
    {
        PaymentConfigBean bean;
        bean = getBean(id);
        String s;
        if(bean == null)
        {
            s = null;
        }
        else
        {
            s = bean.getPaymentName();
        }
        String s1;
        if(s == null)
        {
            s1 = "";
        }
        else
        {
            s1 = s;
        }
        return s1;
    }

    public static String getColor(int id)
    {
        PaymentConfigBean bean = getBean(id);
        String color = "";
        if(bean != null)
        {
            color = bean.getColor();
        }
        if(color == null)
        {
            color = "";
        }
        if(color.length() == 0)
        {
            color = "#CCCCCC";
        }
        return color;
    }
}
