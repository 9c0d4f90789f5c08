/*
 * Builds a modal alert or a bottom action sheet as a view overlay inside the Activity's content
 * frame. Each constructor first stores the titles through setArrays or addItems. It then calls
 * buildView to inflate and bind the layout. loadAnimations runs last, because it picks the enter
 * and exit animations from the layoutGravity that buildView sets. show attaches the root to
 * parentView and starts the enter animation. dismissWithAnimation starts the exit animation, and
 * AlertAnimListener posts dismissTask once that animation ends. Button clicks reach itemListener
 * through AlertClickListener kind 0, with -1 for cancel and backdrop taps. The Context is held
 * weakly, and most steps do nothing once it is gone.
 */
package app.alertview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.DispatchingItemClickListener;
import androidx.fragment.app.FragmentActivity;

import app.di.DensityUtils;
import sheet.SheetItemCallback;
import util.StringUtils;
import app.ui.animation.WindowAnimations;

import com.google.android.material.textfield.AlertAttachStateListener;
import com.ie.exchange.R;

import io.bhex.app.account.ui.MultiCallbackHandler;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.alertview.AlertView$Style;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.DismissRelay;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

public final class AlertView {
    public String cancelTitle;
    public ViewGroup contentContainer;
    /**
     * Shared by buildView for both styles, which change its gravity and margins in place before
     * applying it to contentContainer.
     */
    public final FrameLayout.LayoutParams contentParams;
    /**
     * Stays null unless destructive titles are given; the horizontal layout colours these titles,
     * and the list layout passes them to the adapter as selectedItems.
     */
    public List destructiveButtons;
    public OnDismissListener dismissCallback;
    public final Runnable dismissTask;
    public Animation enterAnimation;
    public Animation exitAnimation;
    public AlertButtonAdapter itemAdapter;
    /**
     * Button titles in display order, filled by setArrays or addItems; buildView, bindButtons and
     * applyPaymentLayout read it, and nothing shown here clears it.
     */
    public final ArrayList itemCatalog = new ArrayList<>();
    public final OnItemSelectedListener itemListener;
    /**
     * buildView sets it to BOTTOM for ActionSheet or CENTER for Alert, and loadAnimations maps it
     * to animation resources.
     */
    public int layoutGravity = Gravity.CENTER;
    public ViewGroup alertRoot;
    public ViewGroup headerView;
    public ViewGroup parentView;
    /**
     * Set by show and showWithListener; isShowing also requires the root to have a parent.
     */
    public boolean showing;
    public boolean showCancelButton;
    public WindowStatusBarTint stateListener;
    public final AlertAnimListener animListener;
    /**
     * A weak reference, so the alert does not keep the Activity alive; the build steps check get()
     * for null before they touch any views.
     */
    public final WeakReference ctxRef;
    public AlertView$Style style;
    public int textGravity;
    public String title;

    /**
     * setArrays must run before buildView, which reads itemCatalog and title. buildView must run
     * before loadAnimations, which reads the layoutGravity that buildView sets.
     */
    public AlertView(String title, String cancelTitle, String[] destructiveButtons, String[] otherButtons, Context context, AlertView$Style style, OnItemSelectedListener itemListener) {
        this.textGravity = Gravity.START;
        this.contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        this.style = AlertView$Style.Alert;
        this.showCancelButton = false;
        // A single instance, so AlertAnimListener can remove the pending copy before it posts
        // again.
        this.dismissTask = new androidx.activity.UiTask(11, this);
        this.animListener = new AlertAnimListener(0, this);
        this.ctxRef = new WeakReference(context);
        // A null style keeps the default, Alert.
        if (style != null) {
            this.style = style;
        }
        this.itemListener = itemListener;
        this.setArrays(destructiveButtons, otherButtons, title, cancelTitle);
        this.buildView();
        this.loadAnimations();
    }

    /**
     * Same order as the array constructor, but the lists are stored through addItems without
     * copying the destructive list.
     */
    public AlertView(String title, String cancelTitle, ArrayList destructiveButtons, ArrayList otherButtons, Context context, AlertView$Style style, OnItemSelectedListener itemListener) {
        this.textGravity = Gravity.START;
        this.contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        this.style = AlertView$Style.Alert;
        this.showCancelButton = false;
        this.dismissTask = new androidx.activity.UiTask(11, this);
        this.animListener = new AlertAnimListener(0, this);
        this.ctxRef = new WeakReference(context);
        if (style != null) {
            this.style = style;
        }
        this.itemListener = itemListener;
        this.addItems(title, cancelTitle, destructiveButtons, otherButtons);
        this.buildView();
        this.loadAnimations();
    }

    public AlertView(String title, String cancelTitle, ArrayList destructiveButtons, ArrayList otherButtons, BaseActivity context, AlertView$Style style, OnItemSelectedListener itemListener) {
        this.textGravity = Gravity.START;
        this.contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        this.style = AlertView$Style.Alert;
        this.showCancelButton = false;
        this.dismissTask = new androidx.activity.UiTask(11, this);
        this.animListener = new AlertAnimListener(0, this);
        this.ctxRef = new WeakReference(context);
        if (style != null) {
            this.style = style;
        }
        this.itemListener = itemListener;
        this.textGravity = Gravity.START;
        this.addItems(title, cancelTitle, destructiveButtons, otherButtons);
        this.buildView();
        this.loadAnimations();
    }

    /**
     * Passes no cancel title, so Alert style gets no cancel entry from this constructor.
     */
    public AlertView(String title, String[] destructiveButtons, String[] otherButtons, FragmentActivity context, AlertView$Style style, OnItemSelectedListener itemListener) {
        this.textGravity = Gravity.START;
        this.contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        this.style = AlertView$Style.Alert;
        this.showCancelButton = false;
        this.dismissTask = new androidx.activity.UiTask(11, this);
        this.animListener = new AlertAnimListener(0, this);
        this.ctxRef = new WeakReference(context);
        if (style != null) {
            this.style = style;
        }
        this.itemListener = itemListener;
        this.textGravity = Gravity.START;
        this.setArrays(destructiveButtons, otherButtons, title, null);
        this.buildView();
        this.loadAnimations();
    }

    public AlertView(String title, String[] destructiveButtons, String[] otherButtons, Context context, AlertView$Style style, MultiCallbackHandler itemListener) {
        this.textGravity = Gravity.START;
        this.contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        this.style = AlertView$Style.Alert;
        this.showCancelButton = false;
        this.dismissTask = new androidx.activity.UiTask(11, this);
        this.animListener = new AlertAnimListener(0, this);
        this.ctxRef = new WeakReference(context);
        if (style != null) {
            this.style = style;
        }
        this.itemListener = itemListener;
        this.textGravity = Gravity.START;
        // bindButtons passes this flag to the adapter's large setting.
        this.showCancelButton = true;
        this.setArrays(destructiveButtons, otherButtons, title, null);
        this.buildView();
        this.loadAnimations();
    }

    /**
     * Builds an ActionSheet whose item listener wraps otherButtons and callback. onShow2 fires
     * synchronously inside showWithListener, so dismissCallback is assigned only after the sheet
     * is already on screen.
     */
    public static void showActionSheet(Context context, ArrayList destructiveButtons, ArrayList otherButtons, String title, String cancelTitle, AlertCallback callback) {
        AlertView alertView = new AlertView(title, cancelTitle, destructiveButtons, otherButtons, context, AlertView$Style.ActionSheet, new SheetItemCallback(otherButtons, callback, 8, false));
        alertView.showWithListener(callback);
        alertView.dismissCallback = new DismissRelay(9, callback, alertView);
    }

    /**
     * Keeps destructiveButtons by reference and appends otherButtons to itemCatalog. In Alert
     * style the cancel title is put first only when fewer than two titles exist: ["OK"] with
     * "Cancel" becomes ["Cancel","OK"], but ["A","B"] stays at two entries while cancelTitle is
     * still stored. A second call appends again.
     */
    public final void addItems(String title, String cancelTitle, ArrayList destructiveButtons, ArrayList otherButtons) {
        this.title = title;
        if (destructiveButtons != null) {
            this.destructiveButtons = destructiveButtons;
        }
        ArrayList list = this.itemCatalog;
        if (otherButtons != null) {
            list.addAll(otherButtons);
        }
        if (cancelTitle != null) {
            this.cancelTitle = cancelTitle;
            if (this.style == AlertView$Style.Alert && list.size() < 2) {
                list.add(0, cancelTitle);
            }
        }
    }

    /**
     * Only works on an ActionSheet whose header buildView has bound. It gives the header's parent
     * the top-modal background, sets 6 dp top padding, 16 dp above the header, and 16 dp above and
     * 64 dp below the list, then turns on the adapter's icons.
     */
    public final void applyActionSheetLayout() {
        Context context = (Context) this.ctxRef.get();
        if (context == null || this.style != AlertView$Style.ActionSheet || this.headerView == null) {
            return;
        }
        ViewGroup header = this.headerView;
        View view = (View) header.getParent();
        view.setBackgroundResource(R.drawable.bg_xp_contract_modal_top_12);
        view.setPadding(view.getPaddingLeft(), DensityUtils.dpToPx(6.0f), view.getPaddingRight(), view.getPaddingBottom());
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
        lp.topMargin = DensityUtils.dpToPx(16.0f);
        header.setLayoutParams(lp);
        View lvSheetItems = (ListView) this.contentContainer.findViewById(R.id.alertButtonListView);
        ViewGroup.MarginLayoutParams lvLp = (ViewGroup.MarginLayoutParams) lvSheetItems.getLayoutParams();
        lvLp.topMargin = DensityUtils.dpToPx(16.0f);
        lvLp.bottomMargin = DensityUtils.dpToPx(64.0f);
        lvSheetItems.setLayoutParams(lvLp);
        AlertButtonAdapter adapter = this.itemAdapter;
        if (adapter != null) {
            adapter.showIcons = true;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Like applyActionSheetLayout, but it also tints the full-screen root with the guide mask and
     * clears the first child's background so the mask shows through. It uses a tighter 8 dp / 16
     * dp list margin and switches the adapter to multiSelect.
     */
    public final void applyGuideLayout() {
        if (((Context) this.ctxRef.get()) != null && this.style == AlertView$Style.ActionSheet && this.headerView != null) {
            ViewGroup root = this.alertRoot;
            root.setBackgroundResource(R.color.xp_contract_guide_mask);
            if (root.getChildCount() > 0) {
                root.getChildAt(0).setBackgroundResource(android.R.color.transparent);
            }
            ViewGroup header = this.headerView;
            View view = (View) header.getParent();
            view.setBackgroundResource(R.drawable.bg_xp_contract_modal_top_12);
            view.setPadding(view.getPaddingLeft(), DensityUtils.dpToPx(6.0f), view.getPaddingRight(), view.getPaddingBottom());
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
            lp.topMargin = DensityUtils.dpToPx(16.0f);
            header.setLayoutParams(lp);
            View lvSheetItems = (ListView) this.contentContainer.findViewById(R.id.alertButtonListView);
            ViewGroup.MarginLayoutParams lvLp = (ViewGroup.MarginLayoutParams) lvSheetItems.getLayoutParams();
            lvLp.topMargin = DensityUtils.dpToPx(8.0f);
            lvLp.bottomMargin = DensityUtils.dpToPx(16.0f);
            lvSheetItems.setLayoutParams(lvLp);
            AlertButtonAdapter adapter = this.itemAdapter;
            if (adapter != null) {
                adapter.multiSelect = true;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The payment variant of the sheet styling: a payment mask on the root, and a list height
     * fixed from the number of entries instead of wrapping its content.
     */
    public final void applyPaymentLayout() {
        if (((Context) this.ctxRef.get()) != null && this.style == AlertView$Style.ActionSheet && this.headerView != null) {
            ViewGroup root = this.alertRoot;
            root.setBackgroundResource(R.color.xp_otc_payment_sheet_mask);
            if (root.getChildCount() > 0) {
                root.getChildAt(0).setBackgroundResource(android.R.color.transparent);
            }
            ViewGroup header = this.headerView;
            View view = (View) header.getParent();
            view.setBackgroundResource(R.drawable.bg_xp_contract_modal_top_12);
            view.setPadding(view.getPaddingLeft(), DensityUtils.dpToPx(6.0f), view.getPaddingRight(), view.getPaddingBottom());
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
            lp.topMargin = DensityUtils.dpToPx(16.0f);
            header.setLayoutParams(lp);
            View lvSheetItems = (ListView) this.contentContainer.findViewById(R.id.alertButtonListView);
            ViewGroup.MarginLayoutParams lvLp = (ViewGroup.MarginLayoutParams) lvSheetItems.getLayoutParams();
            lvLp.topMargin = DensityUtils.dpToPx(16.0f);
            lvLp.bottomMargin = DensityUtils.dpToPx(64.0f);
            int size = this.itemCatalog.size();
            // Each row is 56 dp, less 8 dp overall; for 3 entries this gives 3×56−8 = 160 dp, and
            // with no entries the result, −8 dp, is clamped to 0.
            lvLp.height = Math.max(0, (DensityUtils.dpToPx(56.0f) * size) - DensityUtils.dpToPx(8.0f));
            lvSheetItems.setLayoutParams(lvLp);
            AlertButtonAdapter adapter = this.itemAdapter;
            if (adapter != null) {
                adapter.tall = true;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills the ListView for ActionSheet style, and for Alert style when there are more than two
     * titles. In Alert style a cancel row is added as a footer rather than as a list item.
     */
    public final void bindButtons() {
        Context ctx = (Context) this.ctxRef.get();
        if (ctx == null) {
            return;
        }
        ListView btnList = (ListView) this.contentContainer.findViewById(R.id.alertButtonListView);
        String cancel = this.cancelTitle;
        AlertView$Style style = this.style;
        if (cancel != null && style == AlertView$Style.Alert) {
            // Inflated without a parent, so the footer takes its layout params from the ListView
            // when addFooterView adds it.
            View cancelItem = LayoutInflater.from(ctx).inflate(R.layout.item_alertbutton, (ViewGroup) null);
            TextView alertItem = (TextView) cancelItem.findViewById(R.id.tvAlert);
            alertItem.setText(this.cancelTitle);
            alertItem.setClickable(true);
            alertItem.setTextColor(ctx.getResources().getColor(AppUtils.isNightMode() ? R.color.textColor_alert_button_cancel_night : R.color.textColor_alert_button_cancel));
            int cancelBackground = R.drawable.bg_alertbutton_bottom;
            alertItem.setBackgroundResource(cancelBackground);
            // Position -1 tells itemListener that cancel was chosen, and the alert then dismisses.
            alertItem.setOnClickListener(new AlertClickListener(-1, 0, this));
            btnList.addFooterView(cancelItem);
        }
        ArrayList names = this.itemCatalog;
        // more than nine entries: cap the list at ten rows
        if (names != null && names.size() > 9) {
            ViewGroup.LayoutParams lvLp = btnList.getLayoutParams();
            // Ten 56 dp rows, so 12 entries get a 560 dp list that scrolls, while 9 or fewer keep
            // their layout height.
            lvLp.height = DensityUtils.dpToPx(56.0f) * 10;
            btnList.setLayoutParams(lvLp);
        }
        List destructive = this.destructiveButtons;
        TextUtils.isEmpty(this.title);
        AlertButtonAdapter adapter = new AlertButtonAdapter();
        adapter.items = names;
        adapter.selectedItems = destructive;
        adapter.gravity = this.textGravity;
        // The adapter reads its rows from itemCatalog itself, so later changes to that list appear
        // after notifyDataSetChanged.
        adapter.large = this.showCancelButton;
        adapter.dataManager = DataManager.getInstance();
        this.itemAdapter = adapter;
        adapter.bold = style == AlertView$Style.ActionSheet;
        adapter.notifyDataSetChanged();
        btnList.setAdapter(this.itemAdapter);
        btnList.setOnItemClickListener(new DispatchingItemClickListener(3, this));
    }

    /**
     * Binds the header views from the freshly inflated content; applyActionSheetLayout and the
     * other apply methods later depend on headerView being set here.
     */
    public final void bindHeader(ViewGroup parentView) {
        this.headerView = (ViewGroup) parentView.findViewById(R.id.loAlertHeader);
        TextView tvTitle = (TextView) parentView.findViewById(R.id.tvAlertTitle);
        TextView tvMessage = (TextView) parentView.findViewById(R.id.tvAlertMsg);
        String title = this.title;
        // Without a title, the title view is hidden and the gap above the header is removed. The
        // list then gets a bottom margin of the dip_56 dimension.
        if (title != null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
            ViewGroup header = this.headerView;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
            lp.topMargin = 0;
            header.setLayoutParams(lp);
            View view = (ListView) parentView.findViewById(R.id.alertButtonListView);
            ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // buildView has already checked that the context is present before it calls this
            // method.
            lp2.bottomMargin = ((Context) this.ctxRef.get()).getResources().getDimensionPixelSize(R.dimen.dip_56);
            view.setLayoutParams(lp2);
        }
        // The message view is hidden in every case.
        tvMessage.setVisibility(View.GONE);
    }

    /**
     * Inflates layout_alertview into the Activity's content frame and builds either the bottom
     * sheet or the centred alert from the current style. Styles other than ActionSheet and Alert
     * get an empty container.
     */
    public final void buildView() {
        WeakReference weakReference = this.ctxRef;
        Context context = (Context) weakReference.get();
        if (context != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The context must be an Activity, or the cast throws ClassCastException.
            ViewGroup decorContent = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            this.parentView = decorContent;
            // Passing decorContent with attachToRoot false gives the root matching layout params
            // without attaching it; show attaches it later.
            this.alertRoot = (ViewGroup) inflater.inflate(R.layout.layout_alertview, decorContent, false);
            this.alertRoot.addOnAttachStateChangeListener(new AlertAttachStateListener(3, this));
            this.alertRoot.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A tap on the full-screen backdrop acts like cancel: it reports -1 and dismisses.
            this.alertRoot.setOnClickListener(new AlertClickListener(-1, 0, this));
            ViewGroup contentView = (ViewGroup) this.alertRoot.findViewById(R.id.content_container);
            this.contentContainer = contentView;
            AlertView$Style style = this.style;
            FrameLayout.LayoutParams params = this.contentParams;
            if (style == AlertView$Style.ActionSheet) {
                params.gravity = Gravity.BOTTOM;
                contentView.setLayoutParams(params);
                this.layoutGravity = Gravity.BOTTOM;
                bindHeader((ViewGroup) inflater.inflate(R.layout.layout_alertview_actionsheet, contentView));
                // The list is bound after the header, because the sheet layout inflated into
                // contentView must already exist for findViewById to find it.
                bindButtons();
                ((TextView) this.contentContainer.findViewById(R.id.tvAlertCancel)).setOnClickListener(new AlertClickListener(-1, 0, this));
                return;
            }
            // Any other style leaves the container empty and layoutGravity at its default, CENTER.
            if (style != AlertView$Style.Alert) {
                return;
            }
            params.gravity = Gravity.CENTER;
            // The same side margin is used on both edges, with no vertical margin.
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.margin_alert_left_right);
            params.setMargins(dimensionPixelSize, 0, dimensionPixelSize, 0);
            this.contentContainer.setLayoutParams(params);
            this.layoutGravity = Gravity.CENTER;
            Context ctx = (Context) weakReference.get();
            if (ctx == null) {
                return;
            }
            bindHeader((ViewGroup) inflater.inflate(R.layout.layout_alertview_alert, this.contentContainer));
            ArrayList btnTitles = this.itemCatalog;
            // up to two buttons are laid out side by side, more go into the list
            if (btnTitles.size() > 2) {
                ((ViewStub) this.contentContainer.findViewById(R.id.viewStubVertical)).inflate();
                // The vertical stub supplies the ListView that bindButtons looks up.
                bindButtons();
                return;
            }
            ((ViewStub) this.contentContainer.findViewById(R.id.viewStubHorizontal)).inflate();
            ViewGroup loAlertButtons = (LinearLayout) this.contentContainer.findViewById(R.id.loAlertButtons);
            // btnTag is the position reported for each button; it is counted separately from index
            // so that cancel does not take up a number.
            int btnTag = 0;
            int index = 0;
            while (index < btnTitles.size()) {
                // A divider of size_divier width and full height goes before every button except
                // the first.
                if (index != 0) {
                    View divider = new View(ctx);
                    divider.setBackgroundColor(ctx.getResources().getColor(R.color.bgColor_divier));
                    LinearLayout.LayoutParams divierLP = new LinearLayout.LayoutParams(
                            (int) ctx.getResources().getDimension(R.dimen.size_divier), -1);
                    loAlertButtons.addView(divider, divierLP);
                }
                View buttonItem = LayoutInflater.from(ctx).inflate(R.layout.item_alertbutton, (ViewGroup) null);
                TextView tvAlert = (TextView) buttonItem.findViewById(R.id.tvAlert);
                tvAlert.setClickable(true);
                // There are at most two buttons here, so every button gets a background: a single
                // button gets the bottom shape, and a pair gets the left and right shapes.
                if (btnTitles.size() == 1) {
                    tvAlert.setBackgroundResource(R.drawable.bg_alertbutton_bottom);
                } else if (index == 0) {
                    tvAlert.setBackgroundResource(R.drawable.bg_alertbutton_left);
                } else if (index == btnTitles.size() - 1) {
                    tvAlert.setBackgroundResource(R.drawable.bg_alertbutton_right);
                }
                String buttonTitle = (String) btnTitles.get(index);
                tvAlert.setText(buttonTitle);
                // the cancel button reports position -1, the other buttons count from 0
                if (buttonTitle == this.cancelTitle) {
                    tvAlert.setTextColor(ctx.getResources().getColor(AppUtils.isNightMode() ? R.color.textColor_alert_button_cancel_night : R.color.textColor_alert_button_cancel));
                    tvAlert.setOnClickListener(new AlertClickListener(-1, 0, this));
                    // Tracing ["Cancel","OK"]: btnTag drops from 0 to -1, so cancel is wired to
                    // report -1. It then returns to 0, so "OK" reports 0.
                    btnTag--;
                } else {
                    List destructive = this.destructiveButtons;
                    if (destructive != null && destructive.contains(buttonTitle)) {
                        StringUtils.setTextColor(ctx, R.color.textColor_alert_button_destructive, tvAlert);
                    }
                }
                // setOnClickListener replaces any listener set above; for the cancel button btnTag
                // is -1 at this point.
                tvAlert.setOnClickListener(new AlertClickListener(btnTag, 0, this));
                btnTag++;
                // Weight 1 with match_parent width splits the row evenly among the buttons.
                loAlertButtons.addView(buttonItem, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                index++;
            }
        }
    }

    /**
     * Loads the enter and exit animations for the gravity that buildView chose: a fade in the
     * centre for CENTER, and a slide from the bottom for BOTTOM.
     */
    public final void loadAnimations() {
        int animId;
        WeakReference weakReference = this.ctxRef;
        Context context = (Context) weakReference.get();
        Animation enter = null;
        if (context != null) {
            int gravity = this.layoutGravity;
            if (gravity != Gravity.CENTER) {
                if (gravity != Gravity.BOTTOM) {
                    animId = -1;
                } else {
                    animId = R.anim.slide_in_bottom;
                }
            } else {
                animId = R.anim.fade_in_center;
            }
            enter = AnimationUtils.loadAnimation(context, animId);
        }
        // If the context is gone, the animation is stored as null.
        this.enterAnimation = enter;
        Context exitContext = (Context) weakReference.get();
        Animation exit = null;
        if (exitContext != null) {
            int gravity2 = this.layoutGravity;
            if (gravity2 != Gravity.CENTER) {
                if (gravity2 != Gravity.BOTTOM) {
                    animId = -1;
                } else {
                    animId = R.anim.slide_out_bottom;
                }
            } else {
                animId = R.anim.fade_out_center;
            }
            exit = AnimationUtils.loadAnimation(exitContext, animId);
        }
        this.exitAnimation = exit;
    }

    /**
     * Array form of addItems. Arrays.asList gives fixed-size lists backed by the caller's array,
     * so changes the caller makes to that array later show through destructiveButtons.
     */
    public final void setArrays(String[] destructiveButtons, String[] otherButtons, String title, String cancelTitle) {
        this.title = title;
        if (destructiveButtons != null) {
            this.destructiveButtons = Arrays.asList(destructiveButtons);
        }
        ArrayList list = this.itemCatalog;
        if (otherButtons != null) {
            list.addAll(Arrays.asList(otherButtons));
        }
        if (cancelTitle != null) {
            this.cancelTitle = cancelTitle;
            // Uses the same rule as addItems: the cancel title goes first only when fewer than two
            // titles are present, and only in Alert style.
            if (this.style == AlertView$Style.Alert && list.size() < 2) {
                list.add(0, cancelTitle);
            }
        }
    }

    /**
     * Fades the backdrop and keeps it faded, because fillAfter holds the end state. Then it starts
     * the exit animation on the content; when that ends, animListener posts dismissTask. The
     * backdrop and content animations run at the same time.
     */
    public final void dismissWithAnimation() {
        View root = this.alertRoot;
        WeakHashMap views = WindowAnimations.animators;
        Animation fadeOut = AnimationUtils.loadAnimation(root.getContext(), R.anim.main_tab_fade_out);
        fadeOut.setFillAfter(true);
        root.startAnimation(fadeOut);
        WindowStatusBarTint windowStatusBarTint = this.stateListener;
        if (windowStatusBarTint != null) {
            windowStatusBarTint.detach(true);
        }
        // The listener is attached just before the animation starts, so only this exit animation
        // triggers the posted dismissTask.
        this.exitAnimation.setAnimationListener(this.animListener);
        this.contentContainer.startAnimation(this.exitAnimation);
    }

    /**
     * Both conditions must hold: the flag alone is not enough if the root has been detached, and
     * attachment alone is not enough before show has run.
     */
    public final boolean isShowing() {
        if (this.alertRoot.getParent() != null && this.showing) {
            return true;
        }
        return false;
    }

    public final void show() {
        // This guard stops a second call from adding a root that already has a parent, which
        // ViewGroup.addView rejects with IllegalStateException.
        if (isShowing()) {
            return;
        }
        ViewGroup root = this.alertRoot;
        this.showing = true;
        this.parentView.addView(root);
        WindowAnimations.fadeIn(this.alertRoot);
        this.contentContainer.startAnimation(this.enterAnimation);
    }

    /**
     * Same steps as show, then onShow2 is called once the enter animation has started; a repeated
     * call while showing does not notify again.
     */
    public final void showWithListener(AlertCallback listener) {
        if (isShowing()) {
            return;
        }
        ViewGroup root = this.alertRoot;
        this.showing = true;
        this.parentView.addView(root);
        WindowAnimations.fadeIn(this.alertRoot);
        this.contentContainer.startAnimation(this.enterAnimation);
        listener.onShow2(this);
    }
}
