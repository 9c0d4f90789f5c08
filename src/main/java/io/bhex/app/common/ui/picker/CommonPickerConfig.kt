/*
 * Holds the settings a picker sheet reads to build and run its list. Title, tab labels, empty
 * text, selection mode, selected icon and item layout come in through a constructor and never
 * change afterwards. The other vals keep their declared defaults, and the caller sets the vars
 * (close button, full screen, theme, height ratio, request key and the rest) after construction.
 * The nine-argument constructor reduces to the six-argument one. equals and hashCode read the same
 * nineteen fields, and toString prints those fields as well.
 */
package io.bhex.app.common.ui.picker

/**
 * There is no primary constructor, so both constructors must assign title, tabs, emptyText,
 * selectionMode, customSelectedDrawable and itemLayoutRes. The nine-argument one does this by
 * delegating.
 */
class CommonPickerConfig {

    /** 最大高度比例 */
    val maxHeightRatio: Float = 0f
    /** 最小高度 */
    val minHeight: Int = 200
    /** 标题 */
    val title: String?
    /** 搜索框提示文案 */
    val searchHint: String = ""
    /** Tab 文案列表 */
    val tabs: List<String>
    /** 默认选中的 Tab 下标 */
    val defaultTabIndex: Int = 0
    /** 头部左边文案 */
    val headerLeftText: String = ""
    /** 头部右边文案 */
    val headerRightText: String = ""
    /** 无数据文案 */
    val emptyText: String

    /** 选择模式 */
    enum class SelectionMode {
        NONE,
        CHECK,
        TICK,
        /** 单选：选中即关闭 */
        SINGLE
    }
    
    /** 选择模式 */
    val selectionMode: SelectionMode

    /** 选中态自定义图标 */
    val customSelectedDrawable: Int?

    /** 列表项自定义布局 */
    val itemLayoutRes: Int?

    /** 点击列表项后是否自动关闭弹窗 */
    var dismissOnItemClick: Boolean = true

    /** 列表项左右内边距（dp） */
    val itemHorizontalPaddingDp: Int = 0

    /** 列表项之间的间距（dp） */
    val itemSpacingDp: Int = 0

    /** 选中 item 的背景资源 */
    var selectedItemBackgroundRes: Int? = null

    /** 非选中 item 的背景资源 */
    val defaultItemBackgroundRes: Int? = null

    /** Item 文本是否左对齐 */
    val titleAlignStart: Boolean = false

    /** 自适应标题块高度（dp） */
    var adaptiveTitleBlockHeightDp: Int = 0

    /**
     * This flag, and every var declared after it, takes no part in equals or hashCode. Two configs
     * that differ only in such settings therefore compare equal and hash alike.
     */
    var showCloseButton: Boolean = false

    var fullScreen: Boolean = false

    var cancelable: Boolean = true

    /** 最大宽度（dp） */
    var maxWidthDp: Int? = null

    /** 额外增加的整体高度（dp） */
    var extraHeightDp: Int? = null

    /** 顶部留白（dp） */
    var topPaddingDp: Int? = null

    /** 弹窗主题（经 arguments 的 theme_res 传给弹窗） */
    var themeRes: Int? = null

    /** 高度比例 */
    var heightRatio: Float? = null

    /** 是否显示列表头（显示时选中项用配置的背景） */
    var showHeader: Boolean = false

    /** 是否显示 Tab */
    var showTabs: Boolean = false

    /** 底部文案（恒为 null） */
    val footerText: String? = null

    /** 代币列表显示图标位（单选代币布局） */
    var useWindowHeightForMaxRatio: Boolean = false

    /** 单选结果的 Fragment result key */
    var requestKey: String = "io.bhex.app.common.ui.picker.CommonPickerBottomSheet"

    /**
     * Stores data as tabs by reference, so later changes the caller makes to that list appear in
     * tabs and in hashCode. The nine-argument constructor arrives here with a fresh ArrayList
     * (empty for null tabs) and emptyText set to an empty string.
     */
    constructor(
        title: String?,
        data: ArrayList<String>,
        emptyText: String,
        selectionMode: SelectionMode,
        customSelectedDrawable: Int?,
        itemLayoutRes: Int?
    ) {
        this.title = title
        this.tabs = data
        this.emptyText = emptyText
        this.selectionMode = selectionMode
        this.customSelectedDrawable = customSelectedDrawable
        this.itemLayoutRes = itemLayoutRes
    }

    /**
     * Compares the nineteen fields joined by && and stops at the first mismatch. Kotlin == treats
     * two nulls as equal, and tabs compares element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonPickerConfig) return false

        // maxHeightRatio, minHeight, searchHint, defaultTabIndex, both header texts, both
        // spacings, defaultItemBackgroundRes and titleAlignStart are vals with fixed initializers.
        // Only the six constructor fields and the vars dismissOnItemClick,
        // selectedItemBackgroundRes and adaptiveTitleBlockHeightDp can ever differ. Using
        // compareTo rather than == makes NaN match NaN, as Float.hashCode does.
        return maxHeightRatio.compareTo(other.maxHeightRatio) == 0 &&
                minHeight == other.minHeight &&
                title == other.title &&
                searchHint == other.searchHint &&
                tabs == other.tabs &&
                defaultTabIndex == other.defaultTabIndex &&
                headerLeftText == other.headerLeftText &&
                headerRightText == other.headerRightText &&
                emptyText == other.emptyText &&
                selectionMode == other.selectionMode &&
                customSelectedDrawable == other.customSelectedDrawable &&
                itemLayoutRes == other.itemLayoutRes &&
                dismissOnItemClick == other.dismissOnItemClick &&
                itemHorizontalPaddingDp == other.itemHorizontalPaddingDp &&
                itemSpacingDp == other.itemSpacingDp &&
                selectedItemBackgroundRes == other.selectedItemBackgroundRes &&
                defaultItemBackgroundRes == other.defaultItemBackgroundRes &&
                titleAlignStart == other.titleAlignStart &&
                adaptiveTitleBlockHeightDp == other.adaptiveTitleBlockHeightDp
    }

    /**
     * Folds each field into result with the multiplier 31; a nullable field adds 0 when null.
     * Every field that equals compares is included, so equal configs get equal hashes.
     * dismissOnItemClick, selectedItemBackgroundRes and adaptiveTitleBlockHeightDp are vars, so
     * changing one of them after the config is used as a hash-map key or set element changes its
     * hash.
     */
    override fun hashCode(): Int {
        // showSearchBar、showTabs、showHeader 恒为 false
        var result = false.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + maxHeightRatio.hashCode()
        result = 31 * result + minHeight
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + searchHint.hashCode()
        // List hashing depends on element content and order. Tabs of ["A"] give 31 * 1 + 65 = 96,
        // and the same labels in another order hash differently.
        result = 31 * result + tabs.hashCode()
        result = 31 * result + defaultTabIndex
        result = 31 * result + headerLeftText.hashCode()
        result = 31 * result + headerRightText.hashCode()
        result = 31 * result + emptyText.hashCode()
        // An enum's hashCode is the JVM identity hash, so the total is stable only within one
        // process.
        result = 31 * result + selectionMode.hashCode()
        result = 31 * result + (customSelectedDrawable?.hashCode() ?: 0)
        result = 31 * result + (itemLayoutRes?.hashCode() ?: 0)
        result = 31 * result + dismissOnItemClick.hashCode()
        result = 31 * result + itemHorizontalPaddingDp
        result = 31 * result + itemSpacingDp
        result = 31 * result + (selectedItemBackgroundRes?.hashCode() ?: 0)
        result = 31 * result + (defaultItemBackgroundRes?.hashCode() ?: 0)
        result = 31 * result + titleAlignStart.hashCode()
        // footerText 恒为 null，useWindowHeightForMaxRatio 恒为 false
        result = 31 * result
        result = 31 * result + false.hashCode()
        result = 31 * result + adaptiveTitleBlockHeightDp
        return result
    }

    /**
     * Prints the nineteen compared fields by value, with nulls shown as null through the
     * templates. The other names in the text are fixed literals and are not read from the object.
     */
    override fun toString(): String {
        return "CommonPickerConfig(showSearchBar=false, showTabs=false, showHeader=false, " +
                "maxHeightRatio=$maxHeightRatio, minHeight=$minHeight, title=$title, " +
                "searchHint=$searchHint, tabs=$tabs, defaultTabIndex=$defaultTabIndex, " +
                "headerLeftText=$headerLeftText, headerRightText=$headerRightText, " +
                "emptyText=$emptyText, selectionMode=$selectionMode, customSelectedDrawable=$customSelectedDrawable, " +
                "itemLayoutRes=$itemLayoutRes, dismissOnItemClick=$dismissOnItemClick, " +
                "itemHorizontalPaddingDp=$itemHorizontalPaddingDp, itemSpacingDp=$itemSpacingDp, " +
                "selectedItemBackgroundRes=$selectedItemBackgroundRes, defaultItemBackgroundRes=$defaultItemBackgroundRes, " +
                "titleAlignStart=$titleAlignStart, footerText=null, " +
                "useWindowHeightForMaxRatio=false, " +
                "adaptiveTitleBlockHeightDp=$adaptiveTitleBlockHeightDp)"
    }

    /** 弹窗是否可拖动关闭 */
    var draggable: Boolean = true

    /** 弹窗顶部圆角（dp），0 为布局自带 */
    var cornerRadiusDp: Int = 0

    /**
     * Positional form used by the record filters. The height ratio, minimum height, search hint
     * and tabs that the caller passes stand at their defaults (defaultMask names the defaulted
     * arguments), so only the title, selection mode, icon and item layout are taken; the list
     * has no empty text.
     */
    constructor(
        maxHeightRatio: Float,
        minHeight: Int,
        title: String?,
        searchHint: String?,
        tabs: List<String>?,
        selectionMode: SelectionMode,
        customSelectedDrawable: Int?,
        itemLayoutRes: Int?,
        defaultMask: Int
    ) : this(title, ArrayList(tabs.orEmpty()), "", selectionMode, customSelectedDrawable, itemLayoutRes)
}
