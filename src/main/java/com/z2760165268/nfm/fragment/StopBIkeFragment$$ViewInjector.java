/*
 * Binds the views of the StopBIkeFragment layout to that fragment's fields, then releases them
 * again. ButterKnife calls the two methods as a pair. inject runs once per inflated view
 * hierarchy: it looks up each resource id in the source, casts the found view to the type of the
 * matching field and stores it on the target. reset later writes null into the same fields, so the
 * fragment holds no views from a hierarchy it no longer shows. No state is kept in this class
 * between calls; everything lives on the target.
 */
package com.z2760165268.nfm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

/**
 * The type bound limits this injector to StopBIkeFragment or a subclass. Because the class sits in
 * the same package and assigns target fields directly, every bound field must be visible from the
 * package, so none can be private. Renaming a field in the fragment without changing this class
 * breaks compilation rather than failing at runtime.
 */
public class StopBIkeFragment$$ViewInjector<T extends StopBIkeFragment> implements ButterKnife.Injector<T> {
    /**
     * Assigns each bound field in turn, in source order. The finder decides how source is searched
     * for an id, so the same code serves any root the finder understands. findRequiredView fails
     * with an exception when no view carries the id. The quoted "field '...'" text goes into that
     * error, so it names the Java field, not the resource id. castView then converts the view to
     * the field's declared type through Java generic inference. No explicit type appears here, so
     * changing a field's type in the fragment changes the cast automatically.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Calls run strictly one after another. If a lookup fails partway down the list, the
        // fields above it have already been set and the fields below it keep their previous
        // values, which could be null or views from an earlier hierarchy. The Jifei group starts
        // here. Its ids match the field names exactly, so a renamed layout id must be renamed here
        // too.
        target.tvJifeiLicense = finder.castView((View) finder.findRequiredView(source, R.id.tvJifeiLicense, "field 'tvJifeiLicense'"), R.id.tvJifeiLicense, "field 'tvJifeiLicense'");
        target.imgJifeiHujiao = finder.castView((View) finder.findRequiredView(source, R.id.imgJifeiHujiao, "field 'imgJifeiHujiao'"), R.id.imgJifeiHujiao, "field 'imgJifeiHujiao'");
        target.linearJifeiBottomLicense = finder.castView((View) finder.findRequiredView(source, R.id.linearJifeiBottomLicense, "field 'linearJifeiBottomLicense'"), R.id.linearJifeiBottomLicense, "field 'linearJifeiBottomLicense'");
        target.tvJifeiPlace = finder.castView((View) finder.findRequiredView(source, R.id.tvJifeiPlace, "field 'tvJifeiPlace'"), R.id.tvJifeiPlace, "field 'tvJifeiPlace'");
        target.tvJifeiHour = finder.castView((View) finder.findRequiredView(source, R.id.tvJifeiHour, "field 'tvJifeiHour'"), R.id.tvJifeiHour, "field 'tvJifeiHour'");
        target.tvJifeiMiniter = finder.castView((View) finder.findRequiredView(source, R.id.tvJifeiMiniter, "field 'tvJifeiMiniter'"), R.id.tvJifeiMiniter, "field 'tvJifeiMiniter'");
        target.tvJifeiTime = finder.castView((View) finder.findRequiredView(source, R.id.tvJifeiTime, "field 'tvJifeiTime'"), R.id.tvJifeiTime, "field 'tvJifeiTime'");
        target.imgJifeiPay = finder.castView((View) finder.findRequiredView(source, R.id.imgJifeiPay, "field 'imgJifeiPay'"), R.id.imgJifeiPay, "field 'imgJifeiPay'");
        target.linearJifeiDetailSelectLicense = finder.castView((View) finder.findRequiredView(source, R.id.linearJifeiDetailSelectLicense, "field 'linearJifeiDetailSelectLicense'"), R.id.linearJifeiDetailSelectLicense, "field 'linearJifeiDetailSelectLicense'");
        target.linearJifeiDetilPop = finder.castView((View) finder.findRequiredView(source, R.id.linearJifeiDetilPop, "field 'linearJifeiDetilPop'"), R.id.linearJifeiDetilPop, "field 'linearJifeiDetilPop'");
        // A list view is bound like any other view. Only the reference is stored, and no adapter
        // or listener is attached by this method.
        target.jifeiListView = finder.castView((View) finder.findRequiredView(source, R.id.jifeiListView, "field 'jifeiListView'"), R.id.jifeiListView, "field 'jifeiListView'");
        target.tvJifeiBottomPlace = finder.castView((View) finder.findRequiredView(source, R.id.tvJifeiBottomPlace, "field 'tvJifeiBottomPlace'"), R.id.tvJifeiBottomPlace, "field 'tvJifeiBottomPlace'");
        target.tvJifeiBottomLicense = finder.castView((View) finder.findRequiredView(source, R.id.tvJifeiBottomLicense, "field 'tvJifeiBottomLicense'"), R.id.tvJifeiBottomLicense, "field 'tvJifeiBottomLicense'");
        target.tvJifeiBottomMomey = finder.castView((View) finder.findRequiredView(source, R.id.tvJifeiBottomMomey, "field 'tvJifeiBottomMomey'"), R.id.tvJifeiBottomMomey, "field 'tvJifeiBottomMomey'");
        target.imgJifeiBottomToPay = finder.castView((View) finder.findRequiredView(source, R.id.imgJifeiBottomToPay, "field 'imgJifeiBottomToPay'"), R.id.imgJifeiBottomToPay, "field 'imgJifeiBottomToPay'");
        target.linearJifeiList = finder.castView((View) finder.findRequiredView(source, R.id.linearJifeiList, "field 'linearJifeiList'"), R.id.linearJifeiList, "field 'linearJifeiList'");
        // From here the resource ids switch to snake case, such as tv_char_bottom_addr, while the
        // fields stay camel case. The id and the field name therefore no longer match textually.
        // When searching the layout for the view behind tvCharBottomAddr, search for the snake
        // case id instead.
        target.tvCharBottomAddr = finder.castView((View) finder.findRequiredView(source, R.id.tv_char_bottom_addr, "field 'tvCharBottomAddr'"), R.id.tv_char_bottom_addr, "field 'tvCharBottomAddr'");
        target.linearChargDetailLicense = finder.castView((View) finder.findRequiredView(source, R.id.linearChargDetailLicense, "field 'linearChargDetailLicense'"), R.id.linearChargDetailLicense, "field 'linearChargDetailLicense'");
        target.linearCharTopLicense = finder.castView((View) finder.findRequiredView(source, R.id.linearCharTopLicense, "field 'linearCharTopLicense'"), R.id.linearCharTopLicense, "field 'linearCharTopLicense'");
        target.tvCharBottomLicense = finder.castView((View) finder.findRequiredView(source, R.id.tv_char_bottom_license, "field 'tvCharBottomLicense'"), R.id.tv_char_bottom_license, "field 'tvCharBottomLicense'");
        target.tvCharBottomStopPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_char_bottom_stop_price, "field 'tvCharBottomStopPrice'"), R.id.tv_char_bottom_stop_price, "field 'tvCharBottomStopPrice'");
        target.tvCharBottomChargPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_char_bottom_charg_price, "field 'tvCharBottomChargPrice'"), R.id.tv_char_bottom_charg_price, "field 'tvCharBottomChargPrice'");
        target.imgCharBottomStopChar = finder.castView((View) finder.findRequiredView(source, R.id.img_char_bottom_stop_char, "field 'imgCharBottomStopChar'"), R.id.img_char_bottom_stop_char, "field 'imgCharBottomStopChar'");
        target.tvCharDetailLicense = finder.castView((View) finder.findRequiredView(source, R.id.tv_char_detail_license, "field 'tvCharDetailLicense'"), R.id.tv_char_detail_license, "field 'tvCharDetailLicense'");
        target.tvCharDetailStopAddr = finder.castView((View) finder.findRequiredView(source, R.id.tv_char_detail_stop_addr, "field 'tvCharDetailStopAddr'"), R.id.tv_char_detail_stop_addr, "field 'tvCharDetailStopAddr'");
        // The two countdown progress views are custom classes. castView casts to whatever the
        // field declares, so if the layout's element is a different class than the field type, the
        // cast fails at bind time with the field description in the message, not later at first
        // use.
        target.customCharDetailCountdownProgress = finder.castView((View) finder.findRequiredView(source, R.id.custom_char_detail_countdownProgress, "field 'customCharDetailCountdownProgress'"), R.id.custom_char_detail_countdownProgress, "field 'customCharDetailCountdownProgress'");
        target.customCharDetailStopCountdownProgress = finder.castView((View) finder.findRequiredView(source, R.id.custom_char_detail_stopCountdownProgress, "field 'customCharDetailStopCountdownProgress'"), R.id.custom_char_detail_stopCountdownProgress, "field 'customCharDetailStopCountdownProgress'");
        target.imgCharDetailStopCharg = finder.castView((View) finder.findRequiredView(source, R.id.img_char_detail_stop_charg, "field 'imgCharDetailStopCharg'"), R.id.img_char_detail_stop_charg, "field 'imgCharDetailStopCharg'");
        target.imgCharDetailGoonCharg = finder.castView((View) finder.findRequiredView(source, R.id.img_char_detail_goon_charg, "field 'imgCharDetailGoonCharg'"), R.id.img_char_detail_goon_charg, "field 'imgCharDetailGoonCharg'");
        target.tvCharDetailTimeHour = finder.castView((View) finder.findRequiredView(source, R.id.tv_char_detail_time_hour, "field 'tvCharDetailTimeHour'"), R.id.tv_char_detail_time_hour, "field 'tvCharDetailTimeHour'");
        target.tvCharDetailTimeMinier = finder.castView((View) finder.findRequiredView(source, R.id.tv_char_detail_time_minier, "field 'tvCharDetailTimeMinier'"), R.id.tv_char_detail_time_minier, "field 'tvCharDetailTimeMinier'");
        target.tvCharDetailStartTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_char_detail_start_time, "field 'tvCharDetailStartTime'"), R.id.tv_char_detail_start_time, "field 'tvCharDetailStartTime'");
        target.imgDetailCharImgPay = finder.castView((View) finder.findRequiredView(source, R.id.img_detail_char_imgPay, "field 'imgDetailCharImgPay'"), R.id.img_detail_char_imgPay, "field 'imgDetailCharImgPay'");
        target.imgDetailCharHujiao = finder.castView((View) finder.findRequiredView(source, R.id.img_detail_char_hujiao, "field 'imgDetailCharHujiao'"), R.id.img_detail_char_hujiao, "field 'imgDetailCharHujiao'");
        target.linearChargList = finder.castView((View) finder.findRequiredView(source, R.id.linearChargList, "field 'linearChargList'"), R.id.linearChargList, "field 'linearChargList'");
        target.chargListView = finder.castView((View) finder.findRequiredView(source, R.id.chargListView, "field 'chargListView'"), R.id.chargListView, "field 'chargListView'");
        // mapView is stored like the rest. Any lifecycle forwarding the map widget needs happens
        // in the fragment, not during binding.
        target.mapView = finder.castView((View) finder.findRequiredView(source, R.id.mapView, "field 'mapView'"), R.id.mapView, "field 'mapView'");
        target.tvCityTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvCityTitle, "field 'tvCityTitle'"), R.id.tvCityTitle, "field 'tvCityTitle'");
        // The field is spelled recycleView, but it binds the id recyclerView. Keep this mismatch
        // in mind when renaming either one, because only the id argument decides which view is
        // found.
        target.recycleView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recycleView'"), R.id.recyclerView, "field 'recycleView'");
        // The following block mixes relative, linear and image views. Each cast is still checked
        // individually against its field's own type.
        target.relativeTop = finder.castView((View) finder.findRequiredView(source, R.id.relativeTop, "field 'relativeTop'"), R.id.relativeTop, "field 'relativeTop'");
        target.linearTag = finder.castView((View) finder.findRequiredView(source, R.id.linearTag, "field 'linearTag'"), R.id.linearTag, "field 'linearTag'");
        target.imgEye = finder.castView((View) finder.findRequiredView(source, R.id.imgEye, "field 'imgEye'"), R.id.imgEye, "field 'imgEye'");
        target.linearDetail = finder.castView((View) finder.findRequiredView(source, R.id.linearDetail, "field 'linearDetail'"), R.id.linearDetail, "field 'linearDetail'");
        target.linearJifeiTop = finder.castView((View) finder.findRequiredView(source, R.id.linearJifeiTop, "field 'linearJifeiTop'"), R.id.linearJifeiTop, "field 'linearJifeiTop'");
        target.linearItem = finder.castView((View) finder.findRequiredView(source, R.id.linearItem, "field 'linearItem'"), R.id.linearItem, "field 'linearItem'");
        target.imgAppeal = finder.castView((View) finder.findRequiredView(source, R.id.imgAppeal, "field 'imgAppeal'"), R.id.imgAppeal, "field 'imgAppeal'");
        target.tvParkPrice = finder.castView((View) finder.findRequiredView(source, R.id.tvParkPrice, "field 'tvParkPrice'"), R.id.tvParkPrice, "field 'tvParkPrice'");
        target.tvCharPrice = finder.castView((View) finder.findRequiredView(source, R.id.tvCharPrice, "field 'tvCharPrice'"), R.id.tvCharPrice, "field 'tvCharPrice'");
        target.tvAddressName = finder.castView((View) finder.findRequiredView(source, R.id.tvAddressName, "field 'tvAddressName'"), R.id.tvAddressName, "field 'tvAddressName'");
        target.tvPlaceName = finder.castView((View) finder.findRequiredView(source, R.id.tvPlaceName, "field 'tvPlaceName'"), R.id.tvPlaceName, "field 'tvPlaceName'");
        // tvNumKong and tvNum further down bind two distinct ids, so both views must exist in the
        // same inflated layout for injection to succeed.
        target.tvNumKong = finder.castView((View) finder.findRequiredView(source, R.id.tvNumKong, "field 'tvNumKong'"), R.id.tvNumKong, "field 'tvNumKong'");
        target.imgNavigation = finder.castView((View) finder.findRequiredView(source, R.id.imgNavigation, "field 'imgNavigation'"), R.id.imgNavigation, "field 'imgNavigation'");
        target.imgDingwei = finder.castView((View) finder.findRequiredView(source, R.id.imgDingwei, "field 'imgDingwei'"), R.id.imgDingwei, "field 'imgDingwei'");
        target.linearLitle = finder.castView((View) finder.findRequiredView(source, R.id.linearLitle, "field 'linearLitle'"), R.id.linearLitle, "field 'linearLitle'");
        target.imgCanStop = finder.castView((View) finder.findRequiredView(source, R.id.imgCanStop, "field 'imgCanStop'"), R.id.imgCanStop, "field 'imgCanStop'");
        target.imgCanCharg = finder.castView((View) finder.findRequiredView(source, R.id.imgCanCharg, "field 'imgCanCharg'"), R.id.imgCanCharg, "field 'imgCanCharg'");
        target.tvDistance = finder.castView((View) finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'"), R.id.tvDistance, "field 'tvDistance'");
        target.tvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'"), R.id.tvMoney, "field 'tvMoney'");
        // tvMoneyDian binds the id tvMoney_dian, where the underscore sits only in the resource
        // name. A search by field name alone will not find it in the layout.
        target.tvMoneyDian = finder.castView((View) finder.findRequiredView(source, R.id.tvMoney_dian, "field 'tvMoneyDian'"), R.id.tvMoney_dian, "field 'tvMoneyDian'");
        // toolbar and collapsingToolbar are required like every other view. A layout variant
        // without a collapsing toolbar would make inject throw at this point.
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.collapsingToolbar = finder.castView((View) finder.findRequiredView(source, R.id.collapsingToolbar, "field 'collapsingToolbar'"), R.id.collapsingToolbar, "field 'collapsingToolbar'");
        target.imgSearch = finder.castView((View) finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch'"), R.id.imgSearch, "field 'imgSearch'");
        target.linearSearch = finder.castView((View) finder.findRequiredView(source, R.id.linearSearch, "field 'linearSearch'"), R.id.linearSearch, "field 'linearSearch'");
        target.tvNum = finder.castView((View) finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'"), R.id.tvNum, "field 'tvNum'");
        target.linearCharDetail = finder.castView((View) finder.findRequiredView(source, R.id.linearCharDetail, "field 'linearCharDetail'"), R.id.linearCharDetail, "field 'linearCharDetail'");
        target.linearCharTop = finder.castView((View) finder.findRequiredView(source, R.id.linearCharTop, "field 'linearCharTop'"), R.id.linearCharTop, "field 'linearCharTop'");
        target.linearAll = finder.castView((View) finder.findRequiredView(source, R.id.linearAll, "field 'linearAll'"), R.id.linearAll, "field 'linearAll'");
        target.linearTouch = finder.castView((View) finder.findRequiredView(source, R.id.linearTouch, "field 'linearTouch'"), R.id.linearTouch, "field 'linearTouch'");
        target.stopRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.stopRecyclerView, "field 'stopRecyclerView'"), R.id.stopRecyclerView, "field 'stopRecyclerView'");
        // linearHua_Stop is one of the few fields whose name carries an underscore, and its id is
        // spelled identically.
        target.linearHua_Stop = finder.castView((View) finder.findRequiredView(source, R.id.linearHua_Stop, "field 'linearHua_Stop'"), R.id.linearHua_Stop, "field 'linearHua_Stop'");
        target.scardView = finder.castView((View) finder.findRequiredView(source, R.id.scardView, "field 'scardView'"), R.id.scardView, "field 'scardView'");
        target.myCardview = finder.castView((View) finder.findRequiredView(source, R.id.myCardview, "field 'myCardview'"), R.id.myCardview, "field 'myCardview'");
        // The field is spelled newCardIneer, but the id is new_card_inner. The description string
        // uses the field spelling, so an error message here will not show the id text.
        target.newCardIneer = finder.castView((View) finder.findRequiredView(source, R.id.new_card_inner, "field 'newCardIneer'"), R.id.new_card_inner, "field 'newCardIneer'");
        target.tvNewLicense = finder.castView((View) finder.findRequiredView(source, R.id.tvNewLicense, "field 'tvNewLicense'"), R.id.tvNewLicense, "field 'tvNewLicense'");
        target.tvNewStopParkName = finder.castView((View) finder.findRequiredView(source, R.id.tvNewStopParkName, "field 'tvNewStopParkName'"), R.id.tvNewStopParkName, "field 'tvNewStopParkName'");
        target.tvNewStopMoney = finder.castView((View) finder.findRequiredView(source, R.id.tvNewStopMoney, "field 'tvNewStopMoney'"), R.id.tvNewStopMoney, "field 'tvNewStopMoney'");
        target.tvNewChargMoney = finder.castView((View) finder.findRequiredView(source, R.id.tvNewChargMoney, "field 'tvNewChargMoney'"), R.id.tvNewChargMoney, "field 'tvNewChargMoney'");
        target.myRecycler = finder.castView((View) finder.findRequiredView(source, R.id.myRecycler, "field 'myRecycler'"), R.id.myRecycler, "field 'myRecycler'");
        target.imgNewConfirm = finder.castView((View) finder.findRequiredView(source, R.id.imgNewConfirm, "field 'imgNewConfirm'"), R.id.imgNewConfirm, "field 'imgNewConfirm'");
        target.imgLa = finder.castView((View) finder.findRequiredView(source, R.id.imgLa, "field 'imgLa'"), R.id.imgLa, "field 'imgLa'");
        target.tvNewParkName = finder.castView((View) finder.findRequiredView(source, R.id.tvNewParkName, "field 'tvNewParkName'"), R.id.tvNewParkName, "field 'tvNewParkName'");
        target.tvNewPlaceName = finder.castView((View) finder.findRequiredView(source, R.id.tvNewPlaceName, "field 'tvNewPlaceName'"), R.id.tvNewPlaceName, "field 'tvNewPlaceName'");
        target.linearNewFangXiang = finder.castView((View) finder.findRequiredView(source, R.id.linearNewFangXiang, "field 'linearNewFangXiang'"), R.id.linearNewFangXiang, "field 'linearNewFangXiang'");
        target.tvNewJuli = finder.castView((View) finder.findRequiredView(source, R.id.tvNewJuli, "field 'tvNewJuli'"), R.id.tvNewJuli, "field 'tvNewJuli'");
        target.tvNewKongxian = finder.castView((View) finder.findRequiredView(source, R.id.tvNewKongxian, "field 'tvNewKongxian'"), R.id.tvNewKongxian, "field 'tvNewKongxian'");
        // scardViewTag is a separate id from scardView above, so both views are looked up and
        // stored independently.
        target.scardViewTag = finder.castView((View) finder.findRequiredView(source, R.id.scardViewTag, "field 'scardViewTag'"), R.id.scardViewTag, "field 'scardViewTag'");
        target.imgWatchStopDetail = finder.castView((View) finder.findRequiredView(source, R.id.imgWatchStopDetail, "field 'imgWatchStopDetail'"), R.id.imgWatchStopDetail, "field 'imgWatchStopDetail'");
        target.linearNew = finder.castView((View) finder.findRequiredView(source, R.id.linearNew, "field 'linearNew'"), R.id.linearNew, "field 'linearNew'");
        // The _charg block repeats the shape of the earlier new-card block, from new_card_inner to
        // imgNewConfirm, under distinct ids with a _charg suffix. Both blocks must exist in the
        // layout at the same time, because every lookup here is a required one.
        target.scardViewcharg = finder.castView((View) finder.findRequiredView(source, R.id.scardViewcharg, "field 'scardViewcharg'"), R.id.scardViewcharg, "field 'scardViewcharg'");
        target.new_card_inner_charg = finder.castView((View) finder.findRequiredView(source, R.id.new_card_inner_charg, "field 'new_card_inner_charg'"), R.id.new_card_inner_charg, "field 'new_card_inner_charg'");
        target.tvNewLicense_charg = finder.castView((View) finder.findRequiredView(source, R.id.tvNewLicense_charg, "field 'tvNewLicense_charg'"), R.id.tvNewLicense_charg, "field 'tvNewLicense_charg'");
        target.tvNewStopParkName_charg = finder.castView((View) finder.findRequiredView(source, R.id.tvNewStopParkName_charg, "field 'tvNewStopParkName_charg'"), R.id.tvNewStopParkName_charg, "field 'tvNewStopParkName_charg'");
        target.imgLa_charg = finder.castView((View) finder.findRequiredView(source, R.id.imgLa_charg, "field 'imgLa_charg'"), R.id.imgLa_charg, "field 'imgLa_charg'");
        target.tvNewStopMoney_charg = finder.castView((View) finder.findRequiredView(source, R.id.tvNewStopMoney_charg, "field 'tvNewStopMoney_charg'"), R.id.tvNewStopMoney_charg, "field 'tvNewStopMoney_charg'");
        target.tvNewChargMoney_charg = finder.castView((View) finder.findRequiredView(source, R.id.tvNewChargMoney_charg, "field 'tvNewChargMoney_charg'"), R.id.tvNewChargMoney_charg, "field 'tvNewChargMoney_charg'");
        target.imgNewConfirm_charg = finder.castView((View) finder.findRequiredView(source, R.id.imgNewConfirm_charg, "field 'imgNewConfirm_charg'"), R.id.imgNewConfirm_charg, "field 'imgNewConfirm_charg'");
        // linearDing and linearDing2, and the icons suffixed 2 below, are separate ids from their
        // unsuffixed counterparts earlier in the list. Each pair yields two different view
        // references on the target.
        target.linearDing = finder.castView((View) finder.findRequiredView(source, R.id.linearDing, "field 'linearDing'"), R.id.linearDing, "field 'linearDing'");
        target.linearOne = finder.castView((View) finder.findRequiredView(source, R.id.linearOne, "field 'linearOne'"), R.id.linearOne, "field 'linearOne'");
        target.linearDing2 = finder.castView((View) finder.findRequiredView(source, R.id.linearDing2, "field 'linearDing2'"), R.id.linearDing2, "field 'linearDing2'");
        target.imgCanStop2 = finder.castView((View) finder.findRequiredView(source, R.id.imgCanStop2, "field 'imgCanStop2'"), R.id.imgCanStop2, "field 'imgCanStop2'");
        target.imgCanCharg2 = finder.castView((View) finder.findRequiredView(source, R.id.imgCanCharg2, "field 'imgCanCharg2'"), R.id.imgCanCharg2, "field 'imgCanCharg2'");
        // This is the last lookup. Only when it returns have all fields been set. An exception
        // from any earlier line leaves the fragment partly bound, as described at the top of the
        // method.
        target.imgEye2 = finder.castView((View) finder.findRequiredView(source, R.id.imgEye2, "field 'imgEye2'"), R.id.imgEye2, "field 'imgEye2'");
    }

    /**
     * Clears, in the same order, every field that inject assigns, dropping the fragment's
     * references to views from the old hierarchy so they can be collected. No lookup or cast
     * happens here, so this cannot fail on a missing id. After reset, any fragment code that reads
     * these fields gets null until inject runs again on a new view.
     */
    @Override
    public void reset(T target) {
        // Nulling starts with the Jifei group, mirroring the first assignments in inject. A field
        // added to inject but not here would keep its old view alive after reset.
        target.tvJifeiLicense = null;
        target.imgJifeiHujiao = null;
        target.linearJifeiBottomLicense = null;
        target.tvJifeiPlace = null;
        target.tvJifeiHour = null;
        target.tvJifeiMiniter = null;
        target.tvJifeiTime = null;
        target.imgJifeiPay = null;
        target.linearJifeiDetailSelectLicense = null;
        target.linearJifeiDetilPop = null;
        target.jifeiListView = null;
        target.tvJifeiBottomPlace = null;
        target.tvJifeiBottomLicense = null;
        target.tvJifeiBottomMomey = null;
        target.imgJifeiBottomToPay = null;
        target.linearJifeiList = null;
        target.tvCharBottomAddr = null;
        target.linearChargDetailLicense = null;
        target.linearCharTopLicense = null;
        target.tvCharBottomLicense = null;
        target.tvCharBottomStopPrice = null;
        target.tvCharBottomChargPrice = null;
        target.imgCharBottomStopChar = null;
        target.tvCharDetailLicense = null;
        target.tvCharDetailStopAddr = null;
        target.customCharDetailCountdownProgress = null;
        target.customCharDetailStopCountdownProgress = null;
        target.imgCharDetailStopCharg = null;
        target.imgCharDetailGoonCharg = null;
        target.tvCharDetailTimeHour = null;
        target.tvCharDetailTimeMinier = null;
        target.tvCharDetailStartTime = null;
        target.imgDetailCharImgPay = null;
        target.imgDetailCharHujiao = null;
        target.linearChargList = null;
        target.chargListView = null;
        // mapView is nulled like the others. Releasing the map widget's own resources is not done
        // by this method.
        target.mapView = null;
        target.tvCityTitle = null;
        target.recycleView = null;
        target.relativeTop = null;
        target.linearTag = null;
        target.imgEye = null;
        target.linearDetail = null;
        target.linearJifeiTop = null;
        target.linearItem = null;
        target.imgAppeal = null;
        target.tvParkPrice = null;
        target.tvCharPrice = null;
        target.tvAddressName = null;
        target.tvPlaceName = null;
        target.tvNumKong = null;
        target.imgNavigation = null;
        target.imgDingwei = null;
        target.linearLitle = null;
        target.imgCanStop = null;
        target.imgCanCharg = null;
        target.tvDistance = null;
        target.tvMoney = null;
        target.tvMoneyDian = null;
        target.toolbar = null;
        target.collapsingToolbar = null;
        target.imgSearch = null;
        target.linearSearch = null;
        target.tvNum = null;
        target.linearCharDetail = null;
        target.linearCharTop = null;
        target.linearAll = null;
        target.linearTouch = null;
        target.stopRecyclerView = null;
        // Fields with underscores or odd spellings are cleared under the same names inject used.
        // No resource ids appear in this method.
        target.linearHua_Stop = null;
        target.scardView = null;
        target.myCardview = null;
        target.newCardIneer = null;
        target.tvNewLicense = null;
        target.tvNewStopParkName = null;
        target.tvNewStopMoney = null;
        target.tvNewChargMoney = null;
        target.myRecycler = null;
        target.imgNewConfirm = null;
        target.imgLa = null;
        target.tvNewParkName = null;
        target.tvNewPlaceName = null;
        target.linearNewFangXiang = null;
        target.tvNewJuli = null;
        target.tvNewKongxian = null;
        target.scardViewTag = null;
        target.imgWatchStopDetail = null;
        target.linearNew = null;
        target.scardViewcharg = null;
        // The _charg card fields are cleared alongside the plain new-card fields above, so both
        // blocks are released together.
        target.new_card_inner_charg = null;
        target.tvNewLicense_charg = null;
        target.tvNewStopParkName_charg = null;
        target.imgLa_charg = null;
        target.tvNewStopMoney_charg = null;
        target.tvNewChargMoney_charg = null;
        target.imgNewConfirm_charg = null;
        target.linearDing = null;
        target.linearOne = null;
        target.linearDing2 = null;
        target.imgCanStop2 = null;
        target.imgCanCharg2 = null;
        // This is the last field cleared, matching inject's last assignment. Once this line runs,
        // the target holds no view references set by this injector.
        target.imgEye2 = null;
    }
}
