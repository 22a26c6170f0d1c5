/*
 * Shows a multi-level pick list inside a bottom sheet, where each stored option value is a path of
 * segments joined by "::", and lets the user drill down level by level. initialize splits every
 * option into optionsTreeMap (and a translated copy at matching positions), then
 * checkAndChangeValues loads one level into allowedValues and pickListTranslatedValues for the
 * base binder's list. Clicking a nested item pushes a crumb and advances nextIndex, and clicking a
 * leaf returns the matching full stored value. The breadcrumb header is served by
 * BreadCrumbListDataBridge, which holds the same crumb lists and calls back here to jump to an
 * earlier level.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.utils.TicketBinderUtil
import com.zoho.desk.asap.asap_tickets.utils.TicketFieldHelper
import com.zoho.desk.asap.common.R as ZDPCommonR
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPCommonUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.util.LinkedList

/**
 * The breadcrumb lists and nextIndex move together: whenever currentSelectedArray is non-empty,
 * its size equals nextIndex (the root title plus nextIndex - 1 chosen segments).
 */
class AddTicketNestedPickListBinder(var con: Context) : ZDPTicketFieldPickListBaseBinder(con) {

    /**
     * Depth being shown: 1 means the top level (entries of level 0), and the list shows children
     * taken from level nextIndex - 1, while hasNested looks at level nextIndex.
     */
    private var nextIndex = 0
    /**
     * Level → parent segment → child segments in insertion order; at level 0 each first segment
     * maps to itself, and leaf children carry a trailing ':'.
     */
    private var optionsTreeMap = LinkedHashMap<Int, LinkedHashMap<String, LinkedList<String>>>()
    /**
     * Same shape as optionsTreeMap, holding the translated text at the same list positions.
     */
    private var translatedOptionsTreeMap =
        LinkedHashMap<Int, LinkedHashMap<String, LinkedList<String>>>()
    /**
     * Segments of the preselected value from the bundle, for example "A::B::C" gives [A, B, C].
     */
    private var selectedValuesArr = ArrayList<String>()


    /**
     * Full raw option value → its segments; a leaf click compares the chosen path against these
     * lists to find the value to return.
     */
    private var valuesListMap = HashMap<String, ArrayList<String>>()
    /**
     * Full translated option value → its segments.
     */
    private var translatedValuesListMap = HashMap<String, ArrayList<String>>()


    private var breadCrumbListView: ZPlatformViewData? = null
    /**
     * The click lambda only runs after construction, so it may use members declared below it.
     */
    private val breadCrumbListDataBridge = BreadCrumbListDataBridge(context, { position ->
        if (position < currentSelectedArray.size - 1) {
            var valueTobeSet: String? = null
            // Crumb 0 is the root title: clear every crumb and go back to the top level.
            if (position == 0) {
                nextIndex = 1
                clearCurrentSelectedValues()
            } else {
                nextIndex = position + 1
                valueTobeSet = currentSelectedArray[position]
                removeSubCurrentValuesSublist(nextIndex)
            }
            // Ticks stay valid only if the parent now shown matches the preselected segment at
            // that depth; for crumbs [Root, A, B] and a click on A, nextIndex becomes 2 and this
            // compares selectedValuesArr[0] with "A".
            hasSelectedValue = if (nextIndex != 1) {
                if (selectedValuesArr.size >= (nextIndex - 1)) selectedValuesArr[nextIndex - 2] == valueTobeSet
                else false
            } else {
                true
            }
            // valueTobeSet is null for the root, which the nextIndex == 1 branch does not need.
            checkAndChangeValues(valueTobeSet)
            uiHandler?.refresh()
        }
    })
    /**
     * Raw crumbs: the screen title first, then each nested segment the user has opened.
     */
    private val currentSelectedArray: ArrayList<String> = ArrayList()
    private val currentSelecteTranslatedArray: ArrayList<String> = ArrayList()
    /**
     * Whether the level being shown lies on the preselected path, so isSelected may tick an item
     * in it.
     */
    private var hasSelectedValue = true

    /**
     * The arrow shows only when the item has children at the next level, and the label prefers the
     * translated text.
     */
    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val value = data.data as? String
        for (viewData in items) {
            when (viewData.key) {
                "zpNestedIcon" ->
                    viewData.setImageData(
                        null,
                        deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_arrow_right),
                        null,
                        null
                    )?.setHide(!hasNested(value))

                "zpTickIcon" ->
                    viewData.setImageData(
                        null,
                        deskCommonUtil.getDrawable(context, ZDPCommonR.drawable.zdp_ic_select),
                        null,
                        null
                    )?.setHide(false)

                "zpItemLabel" -> {
                    // Translated text with the leaf marker ':' removed, for example "Red:" becomes
                    // "Red".
                    var trasValue = pickListTranslatedValues[value]?.let {
                        if (it.last() == ':') {
                            it.substring(0, it.length - 1)
                        } else {
                            it
                        }
                    }?.trim()
                    // Falls back to the raw value, cleaned the same way, when no translation is
                    // stored.
                    trasValue = trasValue ?: value?.let {
                        if (it.last() == ':') {
                            it.substring(0, it.length - 1)
                        } else {
                            it
                        }
                    }?.trim()
                    // Binds the label against searchString so the search result can be shown for
                    // the current query.
                    ZDPCommonUtil.getInstance(context).bindSearchResult(viewData, searchString, trasValue)
                }
            }
        }
        return items
    }

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Any?,
        onFail: (Any?) -> Any?,
        bottomSheetUIHandler: ZPlatformOnBottomSheetUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        // Read before super.initialize so the check reflects the state the sheet was opened with.
        var isRestored = false
        if (bottomSheetUIHandler.getSavedInstanceState() != null) {
            isRestored = true
        }
        super.initialize(bundle, onSuccess, onFail, bottomSheetUIHandler, navigationHandler)

        if (isRestored) {
            // On restore the crumbs are still in memory; with more than the root crumb, reload the
            // children of the last crumb, otherwise the top level.
            checkAndChangeValues(currentSelectedArray.takeIf { it.size > 1 }?.last())
        } else {
            var translatedValuesArr: ArrayList<String> = ArrayList()
            // A missing bundle or key gives "", which splits into no segments after empty strings
            // are removed.
            val selectedValues = bundle?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID)?:""
            selectedValuesArr =
                TicketBinderUtil.getInstance(context).removeEmptyStrings(selectedValues.split("::"))

            nextIndex = 1
            if (bundle != null) {
                // Expected to be a map of option key to "::"-joined option value; nothing is built
                // when it is absent.
                val pickListData = (bundle.getSerializable("pickListData"))
                pickListData?.let {
                    var fieldHelper = TicketFieldHelper.instance
                    if (fieldHelper == null) {
                        fieldHelper = TicketFieldHelper(context)
                        TicketFieldHelper.instance = fieldHelper
                    }
                    // Maps each stored field value to its translation
                    val idVsTranslationMap = HashMap<String?, String?>()
                    fieldHelper.database.ticketFieldsDao()
                        .getTicketFieldTranslationValues(fieldAPIName, fieldHelper.getLocale())
                        ?.forEach { translation ->
                            idVsTranslationMap[translation?.fieldValue] = translation?.translatedValue
                        }
                    // The translation of the whole preselected string, split into segments that
                    // line up with selectedValuesArr.
                    translatedValuesArr =
                        TicketBinderUtil.getInstance(context)
                            .removeEmptyStrings(
                                idVsTranslationMap[selectedValues]?.split("::") ?: emptyList()
                            )

                    // Each option's translation is looked up by its key and defaults to the raw
                    // value.
                    val tempItems = it as HashMap<String, String>
                    tempItems.keys.forEach { key ->
                        tempItems[key]?.let { value ->
                            splitTheValues(
                                value, idVsTranslationMap[key] ?: value
                            )
                        }
                    }
                }
            }
            // With a path such as [A, B, C], open directly at the level holding C: nextIndex 3,
            // crumbs [title, A, B], children of B.
            if (selectedValuesArr.size > 1) {
                clearCurrentSelectedValues()
                nextIndex = selectedValuesArr.size
                currentValuesInitialLoad(screenTitle, selectedValuesArr, translatedValuesArr)
                // With zero or one segment the top level is shown and nothing needs expanding.
                checkAndChangeValues(selectedValuesArr[selectedValuesArr.size - 2])
            } else {
                checkAndChangeValues()
            }
        }
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listHeader)
    }

    /**
     * True only while viewing the level of the last preselected segment, comparing the key without
     * its leaf ':'; for [A, B, C] at nextIndex 3, "C:" is ticked.
     */
    override fun isSelected(key: String): Boolean {
        var isSelected = false
        if (hasSelectedValue && (nextIndex == selectedValuesArr.size)){
            val value = selectedValuesArr[nextIndex - 1]
            isSelected = (value == (if (key.last() == ':')key.removeSuffix(":") else key))
        }
        return isSelected
    }

    /**
     * Translations are set by checkAndChangeValues for each level, so nothing is fetched here.
     */
    override fun fetchTranslatedValues() {
    }

    /**
     * Both item actions are handled the same way; other actions go to the base binder.
     */
    override fun doPerform(actionKey: String, zPlatformPatternData: ZPlatformPatternData?) {
        when(actionKey){
            "onItemClick",
            "selectLookupItem"->{
                val data = (zPlatformPatternData as? ZPlatformContentPatternData)?.data as? String
                data?.let {
                    // The check on hasSelectedValue runs before nextIndex advances, comparing the
                    // clicked item with the preselected segment at this depth.
                    if (hasNested(it)) {
                        hasSelectedValue =
                            if (selectedValuesArr.size >= nextIndex) selectedValuesArr[nextIndex - 1] == data
                            else false
                        // Pushes a raw crumb and a translated crumb, adding the root title first
                        // when the lists are empty.
                        checkAndAddValueToCurrentSelectedValues(it, pickListTranslatedValues[data] ?: data)
                        nextIndex += 1
                        uiHandler?.setExpanded(true)
                        checkAndChangeValues(data)
                        uiHandler?.refresh()
                    } else {
                        // Leaf chosen: return the stored value whose segments equal the path from
                        // the first chosen segment down to this leaf.
                        val navData = Bundle()
                        if (currentSelectedArray.isEmpty()) {
                            // At the top level with no crumbs, the leaf itself is the whole value,
                            // returned without its ':'.
                            navData.putString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_VAL,it.removeSuffix(":"))
                        } else {
                            val selectedString = data.removeSuffix(":")
                            // The leaf is appended to the crumbs before matching, so the path
                            // includes it.
                            currentSelectedArray.add(selectedString)
                            // Drops the root title; for crumbs [Root, A, B, C] the path [A, B, C]
                            // is matched against valuesListMap, and if no entry matches, no value
                            // is put.
                            val finalSelectedArr = currentSelectedArray.subList(1, currentSelectedArray.size)
                            valuesListMap.keys.forEach { key ->
                                val value = valuesListMap[key]
                                if (value == finalSelectedArr) {
                                    navData.putString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_VAL, key)
                                }
                            }
                        }
                        // The result is delivered under reqKey and the sheet closes.
                        navHandler?.setResultAndFinish(reqKey, navData)
                    }
                }
            }
            else ->{
                super.doPerform(actionKey,zPlatformPatternData)
            }
        }
    }
    private fun checkAndAddValueToCurrentSelectedValues(
        value: String,
        trasValue: String
    ) {
        // The root title is added only once, before the first real segment.
        if (currentSelectedArray.isEmpty()) {
            currentSelectedArray.add(screenTitle)
        }
        currentSelectedArray.add(value)
        if (currentSelecteTranslatedArray.isEmpty()) {
            currentSelecteTranslatedArray.add(screenTitle)
        }
        currentSelecteTranslatedArray.add(trasValue)
    }

    /**
     * Loads one level into the base binder's fields: the top level when nextIndex is 1, otherwise
     * the children of current at level nextIndex - 1, leaving both maps empty if current is null.
     */
    private fun checkAndChangeValues(current: String? = null) {
        var valuesList: LinkedHashMap<String, String> = LinkedHashMap()
        var translatedValuesList: LinkedHashMap<String, String> = LinkedHashMap()
        // Level-0 keys are already the top entries, leaves with ':' and parents without, so keys
        // map to themselves.
        if (nextIndex == 1) {
            valuesList = LinkedHashMap(optionsTreeMap.getOrDefault(0, null)
                ?.let { map ->
                    map.keys.associateWith {
                        it
                    }
                }?.toMap() ?: emptyMap())
            translatedValuesList = LinkedHashMap()
            val translateValuesMap = this.translatedOptionsTreeMap.getOrDefault(0, LinkedHashMap())
            // Uses the last translated entry that differs from the key, or the key when all
            // entries are the same as it.
            valuesList.keys.forEach {
                val valueList = translateValuesMap[it]
                var additional = it
                valueList?.forEach { valueIt ->
                    if(valueIt != it)
                        additional = valueIt
                }
                translatedValuesList[it] = additional
            }
        } else {
            if (current != null) {
                val valueList = optionsTreeMap.getOrDefault(nextIndex - 1, null)?.get(current)
                val translatedValueList = translatedOptionsTreeMap.getOrDefault(nextIndex - 1, null)?.get(current)?:ArrayList()
                valuesList = LinkedHashMap()
                translatedValuesList = LinkedHashMap()
                valueList?.iterator()?.withIndex()?.forEach { valueIt ->
                    valuesList[valueIt.value] = valueIt.value
                    // Translated text is matched by position, falling back to the raw value when
                    // the translated list is shorter.
                    translatedValuesList[valueIt.value] = if (translatedValueList.size > valueIt.index) { translatedValueList[valueIt.index] } else valueIt.value
                }
            }
        }

        // The bridge receives the same list objects, so it reads later changes to the crumbs
        // directly.
        breadCrumbListDataBridge.updateValues(currentSelectedArray, currentSelecteTranslatedArray)
        breadCrumbListView?.let {
            uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.listHeader, it)
        }

        // Keys and values are equal raw strings; pickListTranslatedValues supplies the display
        // text.
        allowedValues = valuesList
        pickListTranslatedValues = translatedValuesList
        // The search box is offered only when this level has more than five entries.
        needSearch = allowedValues.size > 5
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
    }

    /**
     * Adds one parent→child link at the given level and keeps the translated tree parallel, giving
     * leaf children the ':' marker.
     */
    private fun checkAndPopulateOptionsTreeMap(
        level: Int,
        key: String,
        value: String,
        valueTranslated: String,
        isLeaf: Boolean
    ) {
        var mKey = key
        var mValue = value
        var mTranslatedValue = valueTranslated
        // Leaf values are marked with a trailing ':'
        if (mKey == mValue && isLeaf) {
            mKey = "$mKey:"
        }
        // Level and parent entries are created on first use and then changed in place.
        val subMap = optionsTreeMap.getOrDefault(level, LinkedHashMap())
        val valuesList = subMap.getOrDefault(mKey, LinkedList())
        if (isLeaf) {
            mValue = "$mValue:"
        }
        // A duplicate child is stored once, so its translated entry is not appended again.
        val duplicate = valuesList.contains(mValue)
        if (!duplicate) {
            valuesList.add(mValue)
        }
        subMap[mKey] = valuesList
        // Inserts subMap only when the level is new; otherwise the existing map has already been
        // changed in place.
        optionsTreeMap[level] = optionsTreeMap.getOrDefault(level, subMap)
        val translatedSubMap = translatedOptionsTreeMap.getOrDefault(level, LinkedHashMap())
        val translatedValuesList = translatedSubMap.getOrDefault(mKey, LinkedList())
        if (isLeaf) {
            mTranslatedValue = "$mTranslatedValue:"
        }
        // A duplicate whose translated slot still holds the raw value gets the real translation
        // once one arrives.
        val valueIndex = valuesList.indexOf(mValue)
        if (duplicate && mValue != mTranslatedValue && translatedValuesList.getOrNull(valueIndex) == mValue) {
            translatedValuesList[valueIndex] = mTranslatedValue
        } else if (!duplicate) {
            translatedValuesList.add(mTranslatedValue)
        }
        translatedSubMap[mKey] = translatedValuesList
        translatedOptionsTreeMap[level] =
            translatedOptionsTreeMap.getOrDefault(level, translatedSubMap)
    }

    private fun clearCurrentSelectedValues() {
        currentSelectedArray.clear()
        currentSelecteTranslatedArray.clear()
    }

    /**
     * Translated crumbs follow the same layout as currentSelectedArray, using the raw value where
     * no translation exists.
     */
    private fun currentValuesInitialLoad(
        rootName: String, values: ArrayList<String>, translatedValues: ArrayList<String>
    ) {
        currentSelectedArray.add(rootName)
        currentSelectedArray.addAll(values.subList(0, values.size - 1))
        currentSelecteTranslatedArray.add(rootName)
        values.subList(0, values.size - 1).iterator().withIndex().forEach {
            currentSelecteTranslatedArray.add(if (translatedValues.size > it.index) translatedValues[it.index] else it.value)
        }
    }

    /**
     * An item is nested when it appears as a parent key one level deeper than the entries shown.
     */
    private fun hasNested(key: String?): Boolean {
        return key?.let { optionsTreeMap.getOrDefault(nextIndex, null)?.keys?.contains(it) } ?: false
    }

    /**
     * Clearing the sublist view removes only the entries from index onward, by position.
     */
    private fun removeSubCurrentValuesSublist(index: Int) {
        val removeList = currentSelectedArray.subList(index, currentSelectedArray.size)
        removeList.clear()
        val removeTranslatedList =
            currentSelecteTranslatedArray.subList(index, currentSelecteTranslatedArray.size)
        removeTranslatedList.clear()
    }

    /**
     * Walks one option's segments, linking each segment to the next at increasing levels; for
     * "A::B::C" it adds A→A at 0, A→B at 1 and B→C: at 2.
     */
    private fun splitTheValues(value: String, transValue: String) {
        val valuesArry =
            TicketBinderUtil.getInstance(context).removeEmptyStrings(value.split("::"))
        val translatedValuesArry =
            TicketBinderUtil.getInstance(context).removeEmptyStrings(transValue.split("::"))
        translatedValuesListMap[transValue] = translatedValuesArry
        valuesListMap[value] = valuesArry
        // A value with only empty segments adds nothing to the tree.
        if (valuesArry.size >= 1) {
            var tempkey: String? = valuesArry[0]
            var valueTemp = valuesArry[0]
            checkAndPopulateOptionsTreeMap(
                0,
                tempkey!!,
                valueTemp,
                translatedValuesArry.takeIf { it.size > 0 }?.get(0) ?: valuesArry[0],
                valuesArry.size == 1
            )
            // Each segment's parent key is the raw segment before it, without any ':'.
            for (i in 1 until valuesArry.size) {
                val level = i
                val key = valueTemp
                val value = valuesArry[i]
                val valueTranslated =
                    translatedValuesArry.takeIf { it.size > i }?.get(i) ?: valuesArry[i]
                checkAndPopulateOptionsTreeMap(
                    level,
                    key,
                    value,
                    valueTranslated,
                    valuesArry.size == i + 1
                )
                valueTemp = value
            }
        }
    }

    /**
     * Keeps the header's breadcrumb view and attaches the bridge so checkAndChangeValues can
     * refresh it.
     */
    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        items.forEach {
            if (it.key == "breadCrumbsList") {
                breadCrumbListView = it
                it.setListDataBridge(breadCrumbListDataBridge)
            }
        }
        return items
    }

    /**
     * Lists the crumbs as a horizontal list and reports crumb clicks by position.
     */
    class BreadCrumbListDataBridge(context: Context, val breadCrumbClickHandler: ((Int) -> Unit)) :
        ZDPortalListBinder(context) {

        var currentValues: ArrayList<String> = arrayListOf()
        var currentTranslatedValues: ArrayList<String> = arrayListOf()
        fun updateValues(
            updatedList: ArrayList<String>,
            updatedTranslatedList: ArrayList<String>
        ) {
            // Stores references and not copies, and refreshes the crumb list.
            currentValues = updatedList
            currentTranslatedValues = updatedTranslatedList
            uiHandler?.refresh()
        }

        override fun initialize(
            bundle: Bundle?,
            onSuccess: () -> Unit,
            onFail: (Any?) -> Unit,
            listUIHandler: ZPlatformOnListUIHandler?,
            navigationHandler: ZPlatformOnNavigationHandler?
        ) {
            onSuccess.invoke()
        }

        /**
         * A crumb's uniqueId is its index, used to pick the translated text at the same position.
         */
        override fun bindListItem(
            data: ZPlatformContentPatternData,
            items: ArrayList<ZPlatformViewData>
        ): ArrayList<ZPlatformViewData> {
            val value = (data.data as? String)
            items.forEach {
                if (it.key == "breadCrumbLabel") {
                    // When the translated list is too short for this index, the raw crumb is shown
                    // instead.
                    val index = Integer.parseInt(data.uniqueId)
                    val translatedValueItem = if (currentTranslatedValues.size > index) {
                        currentTranslatedValues
                    } else {
                        null
                    }
                    if (translatedValueItem?.get(index)?.let { item ->
                            var itemString =item
                            if (itemString.last() == ':') { itemString = itemString.removeSuffix(":") }
                            it.setData(itemString.trim())
                        } == null) {
                        (value ?: "").let { item ->
                            var itemString =item
                            if (itemString.last() == ':') { itemString = itemString.removeSuffix(":") }
                            it.setData(itemString.trim())
                        }
                    }
                } else if (it.key == "breadCrumbIcon") {
                    it.setImageData(
                        null,
                        deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_arrow_right),
                        null,
                        null
                    )
                }
            }
            return items
        }

        override fun getZPlatformListData(
            onListSuccess: (dataList: ArrayList<ZPlatformContentPatternData>) -> Unit,
            onFail: (exception: Any?) -> Unit,
            Key: String?,
            isGetFreshData: Boolean
        ) {
            val dataList = ArrayList<ZPlatformContentPatternData>()
            // uniqueId carries the crumb's position, which the click handler later parses.
            currentValues.iterator().withIndex().forEach {
                dataList.add(ZPlatformContentPatternData(it.index.toString(), it.value))
            }
            onListSuccess.invoke(dataList)
        }

        override fun doPerform(actionKey: String, zPlatformPatternData: ZPlatformPatternData?) {
            super.doPerform(actionKey, zPlatformPatternData)
            // A missing id counts as position 0, which the handler treats as a click on the root
            // crumb.
            if (actionKey == "breadCurmbClick") {
                breadCrumbClickHandler.invoke(Integer.parseInt(zPlatformPatternData?.uniqueId?:"0"))
            }
        }
    }
}
