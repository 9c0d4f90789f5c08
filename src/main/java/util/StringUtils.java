/*
 * Static helpers that join short texts and set up common views. Most methods are thin aliases that
 * forward to one base helper, such as join, concat, getText, setTextAndNewBuilder,
 * setTextWithSuffix, setTextWithPrefix, showToast, setLinearLayoutManager, decorateRecyclerView,
 * addParamsAndBuild, putParams, getItem or isMarginOpened, so changing a base helper changes every
 * alias of it. Joining relies on Java's string conversion, so a null part shows as the text
 * "null". Helpers that take a StringBuilder append to the caller's builder and so change it, while
 * the holder helpers hand back a fresh, empty builder.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.network.ToastUtils;
import app.support.UserManager;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.UserInfoBean;

/**
 * Text joining and the small view helpers the screens repeat: field text, resource text and
 * colours, toasts, list layouts.
 */
public final class StringUtils {

    /**
     * Private, so the class is only used through its static methods.
     */
    private StringUtils() {
    }

    /** Appends a and b to the builder and returns the whole text. */
    public static String join(StringBuilder builder, Object a, Object b) {
        // Appends in place: the caller's builder keeps a and b afterwards. For example, a builder
        // holding "1" with a = "+" and b = 2 returns "1+2", and the builder then holds "1+2" too.
        return builder.append(a).append(b).toString();
    }

    public static String concat(Object a, Object b) {
        // String.valueOf turns the first part into text, so the + joins instead of adding:
        // concat(1, 2) gives "12", not 3.
        return String.valueOf(a) + b;
    }

    public static String concat(Object a, Object b, Object c) {
        // Once the first part is text, the rest is joined left to right, so concat(1, 2, 3) gives
        // "123".
        return String.valueOf(a) + b + c;
    }

    public static String concat(Object a, Object b, Object c, Object d) {
        return String.valueOf(a) + b + c + d;
    }

    /** The field's text without surrounding spaces. */
    public static String getText(TextView view) {
        // trim removes spaces and control characters up to U+0020 from both ends, so "  0.5 "
        // gives "0.5" and a blank field gives the empty string; a null view throws
        // NullPointerException.
        return view.getText().toString().trim();
    }

    /**
     * Same result as getText; the aliases down to getInputText add nothing to it.
     */
    public static String getTextTrimmed(TextView view) {
        return getText(view);
    }

    public static String textOf(TextView view) {
        return getText(view);
    }

    public static String text(TextView view) {
        return getText(view);
    }

    public static String getInputText(TextView view) {
        return getText(view);
    }

    /** The string resource into the holder's view. */
    public static void setTextRes(Context context, int resId, BaseViewHolder holder, int viewId) {
        // The resource is resolved against the given context before it reaches the holder, so a
        // context with another locale or configuration changes the text.
        holder.setText(viewId, context.getString(resId));
    }

    public static void setText(Context context, int resId, BaseViewHolder holder, int viewId) {
        setTextRes(context, resId, holder, viewId);
    }

    /** Sets the holder's view and returns a new builder for the next view's text. */
    public static StringBuilder setTextAndNewBuilder(int viewId, BaseViewHolder holder, Object text) {
        // A null text shows as "null". The returned builder is new and empty, with no link to the
        // text just set.
        holder.setText(viewId, String.valueOf(text));
        return new StringBuilder();
    }

    public static StringBuilder setTextAndBuild(int viewId, BaseViewHolder holder, Object text) {
        // This and the other three-argument holder helpers below return setTextAndNewBuilder's
        // result unchanged.
        return setTextAndNewBuilder(viewId, holder, text);
    }

    public static StringBuilder setTextThenNewBuilder(int viewId, BaseViewHolder holder, Object text) {
        return setTextAndNewBuilder(viewId, holder, text);
    }

    public static StringBuilder setTextAndCreateBuilder(int viewId, BaseViewHolder holder, Object text) {
        return setTextAndNewBuilder(viewId, holder, text);
    }

    public static StringBuilder setTextWithBuilder(int viewId, BaseViewHolder holder, Object text) {
        return setTextAndNewBuilder(viewId, holder, text);
    }

    public static StringBuilder buildNameSpan(int viewId, BaseViewHolder holder, Object text) {
        return setTextAndNewBuilder(viewId, holder, text);
    }

    public static StringBuilder appendValue(int viewId, BaseViewHolder holder, Object text) {
        return setTextAndNewBuilder(viewId, holder, text);
    }

    public static StringBuilder setDaysText(int viewId, BaseViewHolder holder, Object text) {
        return setTextAndNewBuilder(viewId, holder, text);
    }

    public static StringBuilder createSpannable(int viewId, BaseViewHolder holder, Object text) {
        return setTextAndNewBuilder(viewId, holder, text);
    }

    /** Sets the title view from the string resource and returns the root's view with the id. */
    public static View setTitleAndFind(Context context, int resId, TextView title, View root, int viewId) {
        // The title is set first and then the lookup runs; findViewById returns null when root has
        // no view with viewId, but the title is set either way.
        title.setText(context.getString(resId));
        return root.findViewById(viewId);
    }

    /** The colour resource as the view's text colour. */
    public static void setTextColor(Context context, int colorRes, TextView view) {
        // colorRes must be a colour resource id, not a colour value; ContextCompat.getColor
        // resolves it through the context's resources.
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setTextColorRes(Context context, int colorRes, TextView view) {
        setTextColor(context, colorRes, view);
    }

    /** builder + suffix into the view. */
    public static void setTextWithSuffix(StringBuilder builder, Object suffix, TextView view) {
        // The builder is changed in place. For example, "12.5 " with suffix "USDT" leaves "12.5
        // USDT" both in the view and in the builder.
        view.setText(builder.append(suffix).toString());
    }

    public static void setWithSuffix(StringBuilder builder, Object suffix, TextView view) {
        // Alias of setTextWithSuffix, like the four methods after it.
        setTextWithSuffix(builder, suffix, view);
    }

    public static void appendAndSetText(StringBuilder builder, Object suffix, TextView view) {
        setTextWithSuffix(builder, suffix, view);
    }

    public static void setJoinedText(StringBuilder builder, Object suffix, TextView view) {
        setTextWithSuffix(builder, suffix, view);
    }

    public static void setTextWithUnit(StringBuilder builder, Object suffix, TextView view) {
        setTextWithSuffix(builder, suffix, view);
    }

    public static void setAmountWithUnit(StringBuilder builder, Object suffix, TextView view) {
        setTextWithSuffix(builder, suffix, view);
    }

    /** prefix + text into the view, e.g. "≈" before a converted amount. */
    public static void setTextWithPrefix(Object text, StringBuilder prefix, TextView view) {
        // The prefix builder is appended to: "≈" with text "6.5" shows "≈6.5" and leaves the
        // builder holding "≈6.5", so reusing it for another amount would stack the texts.
        view.setText(prefix.append(text).toString());
    }

    public static void setWithPrefix(Object text, StringBuilder prefix, TextView view) {
        setTextWithPrefix(text, prefix, view);
    }

    public static void setPrefixedText(Object text, StringBuilder prefix, TextView view) {
        setTextWithPrefix(text, prefix, view);
    }

    public static void setLegalText(Object text, StringBuilder prefix, TextView view) {
        setTextWithPrefix(text, prefix, view);
    }

    public static void appendAndSet(Object text, StringBuilder prefix, TextView view) {
        setTextWithPrefix(text, prefix, view);
    }

    /** A toast of the string resource. */
    public static void showToast(Context context, int resId, Context owner) {
        // Both contexts and the id are passed on unchanged; the aliases down to showResToast all
        // end here.
        ToastUtils.show(context, resId, owner);
    }

    public static void showMessage(Context context, int resId, Context owner) {
        showToast(context, resId, owner);
    }

    public static void showHint(Context context, int resId, Context owner) {
        showToast(context, resId, owner);
    }

    public static void showStringToast(Context context, int resId, Context owner) {
        showToast(context, resId, owner);
    }

    public static void showToastRes(Context context, int resId, Context owner) {
        showToast(context, resId, owner);
    }

    public static void showResToast(Context context, int resId, Context owner) {
        showToast(context, resId, owner);
    }

    public static void startActivity(Context context, Class<?> cls) {
        // A plain Intent with no extras or flags. Pass an Activity context, because Android
        // refuses to start an activity from other contexts without FLAG_ACTIVITY_NEW_TASK, and
        // that flag is not set here.
        context.startActivity(new Intent(context, cls));
    }

    public static void launchActivity(Context context, Class<?> cls) {
        startActivity(context, cls);
    }

    /** A linear list in the orientation given (1 vertical, 0 horizontal). */
    public static void setLinearLayoutManager(RecyclerView recyclerView, int orientation) {
        // reverseLayout is false, so the first item sits at the top or the left. Any layout
        // manager set before is replaced.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    public static void setupRecyclerView(RecyclerView recyclerView) {
        // This one-argument overload only sets the item animator, while the two-argument overload
        // below only sets the layout manager.
        decorateRecyclerView(recyclerView);
    }

    public static void setupRecyclerView(RecyclerView recyclerView, int orientation) {
        // This and the two-argument aliases that follow only set the layout manager, with no
        // animator or divider.
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void initRecyclerView(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void setVerticalLayout(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void setLayoutManager(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void initLayoutManager(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void setupLayoutManager(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void setRecyclerView(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void setupLayout(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void setupLinearLayout(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void setupRecycler(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void applyScrollMode(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void setLayoutOrientation(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void setupLinearLayoutManager(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    /** The default item animator for list updates. */
    public static void decorateRecyclerView(RecyclerView recyclerView) {
        // Each call installs a new DefaultItemAnimator, replacing whatever was set before,
        // including the null set by disableItemAnimator.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public static void setProgressBar(RecyclerView recyclerView) {
        // Only sets the item animator, the same as decorateRecyclerView.
        decorateRecyclerView(recyclerView);
    }

    public static void setupAppearance(RecyclerView recyclerView) {
        decorateRecyclerView(recyclerView);
    }

    public static void applyDefaults(RecyclerView recyclerView) {
        decorateRecyclerView(recyclerView);
    }

    public static void disableOverScroll(RecyclerView recyclerView) {
        // With OVER_SCROLL_NEVER, no edge glow or stretch appears when the list is pulled past its
        // ends.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /** Items change in place, without animation. */
    public static void disableItemAnimator(RecyclerView recyclerView) {
        // A null animator turns change animations off; a later decorateRecyclerView call turns
        // them back on.
        recyclerView.setItemAnimator(null);
    }

    public static String build(StringBuilder builder, Object a, Object b) {
        // Changes the caller's builder, just as join does.
        return join(builder, a, b);
    }

    public static String buildString(StringBuilder builder, Object a, Object b) {
        return join(builder, a, b);
    }

    public static String joinParts(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String buildKey(Object a, Object b) {
        return concat(a, b);
    }

    public static String buildKey(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String concatWith(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    /** address + separator + tag, e.g. the key of a withdraw address with its memo. */
    public static String joinAddressTag(Object address, Object separator, Object tag) {
        // For example, address "abc", separator ":" and tag "123" give "abc:123". A null tag gives
        // "abc:null", so an absent tag has to be left out by the caller rather than passed as
        // null.
        return concat(address, separator, tag);
    }

    public static String combine(Object a, Object b) {
        return concat(a, b);
    }

    /** Adds the query text to the url. */
    public static String appendParam(Object url, Object param) {
        // Nothing is encoded or separated: "a?x=1" with "&y=2" gives "a?x=1&y=2", so param must
        // carry its own ? or &.
        return concat(url, param);
    }

    public static String appendQuery(Object url, Object query) {
        return concat(url, query);
    }

    public static String joinUrl(Object url, Object query) {
        return concat(url, query);
    }

    /** prefix + text, e.g. "+" before an amount or "/" before a count. */
    public static String addSign(Object sign, Object text) {
        // addSign("+", 5) gives "+5"; a null sign gives "null5".
        return concat(sign, text);
    }

    public static String prependSymbol(Object symbol, Object text) {
        return concat(symbol, text);
    }

    public static String withSeparator(Object separator, Object text) {
        return concat(separator, text);
    }

    public static String withPrefix(Object text, Object prefix) {
        // The arguments are reversed relative to the output: withPrefix("5", "+") gives "+5".
        return concat(prefix, text);
    }

    public static StringBuilder newBuilder(Object start) {
        // A null start gives a builder holding "null".
        return new StringBuilder().append(start);
    }

    /** A builder holding a then b, for more text to follow. */
    public static StringBuilder builderOf(Object a, Object b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder createBuilder(Object start) {
        return newBuilder(start);
    }

    public static void setTokenText(StringBuilder builder, Object token, TextView view) {
        setTextWithSuffix(builder, token, view);
    }

    public static void setTextWithToken(StringBuilder builder, Object token, TextView view) {
        setTextWithSuffix(builder, token, view);
    }

    public static StringBuilder buildText(int viewId, BaseViewHolder holder, Object text) {
        return setTextAndNewBuilder(viewId, holder, text);
    }

    /** The item fromEnd places from the end: 1 is the last item. */
    public static Object getItem(int fromEnd, List list) {
        // size minus fromEnd picks the index. With size 3, fromEnd 3 gives index 0, while fromEnd
        // 0 or 4 throws IndexOutOfBoundsException.
        return list.get(list.size() - fromEnd);
    }

    public static Object pickItem(int fromEnd, List list) {
        return getItem(fromEnd, list);
    }

    public static Object elementAt(int fromEnd, List list) {
        return getItem(fromEnd, list);
    }

    /** end + (start - value) * weight, e.g. the tail of the spring curve rising to 1. */
    public static float weightedSum(float start, float value, float weight, float end) {
        // For example, start 1, value 0.75, weight 0.2 and end 0.9 give 0.9 + 0.25 * 0.2 = 0.95.
        return end + (start - value) * weight;
    }

    /** (a - b) * fraction + offset: a point on the track at the given progress. */
    public static float lerp(float a, float b, float fraction, float offset) {
        // For example, a 10, b 2, fraction 0.5 and offset 2 give (10 - 2) * 0.5 + 2 = 6; the
        // offset is added as given, not taken from a or b.
        return (a - b) * fraction + offset;
    }

    /** Adds both params (key before value) and builds the post params. */
    public static PostParams addParamsAndBuild(PostParamsBuilder builder, String key1, Object value1, String key2, Object value2) {
        // The pairs are added in order, first pair then second, and build runs only after both are
        // in the caller's builder.
        builder.addParam(value1, key1);
        builder.addParam(value2, key2);
        return builder.build();
    }

    public static PostParams buildParams(PostParamsBuilder builder, String key1, Object value1, String key2, Object value2) {
        return addParamsAndBuild(builder, key1, value1, key2, value2);
    }

    public static PostParams buildPostParams(PostParamsBuilder builder, String key1, Object value1, String key2, Object value2) {
        return addParamsAndBuild(builder, key1, value1, key2, value2);
    }

    public static PostParams putTwoAndBuild(PostParamsBuilder builder, String key1, Object value1, String key2, Object value2) {
        return addParamsAndBuild(builder, key1, value1, key2, value2);
    }

    public static PostParams addAndBuild(PostParamsBuilder builder, String key1, Object value1, String key2, Object value2) {
        return addParamsAndBuild(builder, key1, value1, key2, value2);
    }

    /** Adds key1 = value1 and key2 = value2 (the second key comes after its value). */
    public static void putParams(PostParamsBuilder builder, String key1, Object value1, Object value2, String key2) {
        // Unlike addParamsAndBuild, nothing is built, so the caller can keep adding to the builder
        // and build it later.
        builder.addParam(value1, key1);
        builder.addParam(value2, key2);
    }

    public static void putTwoParams(PostParamsBuilder builder, String key1, Object value1, Object value2, String key2) {
        // This alias and the three after it only forward to putParams, with the key order
        // unchanged.
        putParams(builder, key1, value1, value2, key2);
    }

    public static void putStringAndInt(PostParamsBuilder builder, String key1, Object value1, Object value2, String key2) {
        putParams(builder, key1, value1, value2, key2);
    }

    public static void addParamPair(PostParamsBuilder builder, String key1, Object value1, Object value2, String key2) {
        putParams(builder, key1, value1, value2, key2);
    }

    public static void addParams(PostParamsBuilder builder, String key1, Object value1, Object value2, String key2) {
        putParams(builder, key1, value1, value2, key2);
    }

    /** Whether the signed-in user has opened a margin account. */
    public static boolean isMarginOpened() {
        // A null user info gives false rather than throwing.
        UserInfoBean info = UserManager.getInstance().getUserInfo();
        return info != null && info.isOpenMargin();
    }

    public static boolean isMarginEnabled() {
        // Each method down to isConfigured gives isMarginOpened's answer and nothing else, so all
        // of them change together with it.
        return isMarginOpened();
    }

    public static boolean isMarginSafetyEnabled() {
        return isMarginOpened();
    }

    public static boolean isUserVerified() {
        return isMarginOpened();
    }

    public static boolean isEnabled() {
        return isMarginOpened();
    }

    public static boolean isLoginValid() {
        return isMarginOpened();
    }

    public static boolean canClick() {
        return isMarginOpened();
    }

    public static boolean isConfigured() {
        return isMarginOpened();
    }

    public static void openActivity(Context context, Class<?> cls) {
        startActivity(context, cls);
    }

    public static void applyLayoutManager(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void setup(RecyclerView recyclerView) {
        decorateRecyclerView(recyclerView);
    }

    public static void setAdapter(RecyclerView recyclerView) {
        decorateRecyclerView(recyclerView);
    }

    public static void configureRecyclerView(RecyclerView recyclerView) {
        decorateRecyclerView(recyclerView);
    }

    public static void applyRecyclerDefaults(RecyclerView recyclerView) {
        decorateRecyclerView(recyclerView);
    }

    public static void disableItemAnimations(RecyclerView recyclerView) {
        disableItemAnimator(recyclerView);
    }

    public static void setItemAnimator(RecyclerView recyclerView) {
        decorateRecyclerView(recyclerView);
    }

    public static void applyLayout(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    /** A divider line between the items of a vertical list. */
    public static void addDivider(RecyclerView recyclerView) {
        // The one-argument form always uses vertical orientation, which draws a line below each
        // row.
        addDivider(recyclerView, DividerItemDecoration.VERTICAL);
    }

    public static void addItemDecoration(RecyclerView recyclerView) {
        addDivider(recyclerView);
    }

    public static void applyDecoration(RecyclerView recyclerView) {
        addDivider(recyclerView);
    }

    /** A divider line between items, along the list's orientation. */
    public static void addDivider(RecyclerView recyclerView, int orientation) {
        // Each call adds a new decoration instead of replacing one, so repeated calls on the same
        // list stack their dividers.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), orientation));
    }

    /** The three parts as one text (the inner transfer amount labels: amount, space, token). */
    public static String join(String first, Object a, Object b) {
        // A String first argument selects this overload and seeds a new builder, so no caller's
        // builder is changed. For example, "100", " " and "USDT" give "100 USDT".
        return join(new StringBuilder(first), a, b);
    }
}
