/*
 * Resolves the app's layouts for the data binding runtime in three ways. A layout resource id plus
 * its inflated root view yields the matching binding class through that class's static bind. A
 * root view tag string yields the layout resource id, and a numeric binding variable id yields the
 * variable's name. Every lookup answers an unknown input with null or 0 instead of throwing.
 * getDataBinder and getLayoutId list the same layouts; a layout entered in only one of them is
 * found only by that one lookup.
 */
package android.databinding;

import android.view.View;

import com.quarero.healthclass.R;
import com.quarero.healthclass.databinding.ActivityAboutBinding;
import com.quarero.healthclass.databinding.ActivityAlbumDetailsBinding;
import com.quarero.healthclass.databinding.ActivityBatchDownLoadActivty2Binding;
import com.quarero.healthclass.databinding.ActivityBatchDownloadBinding;
import com.quarero.healthclass.databinding.ActivityDeleteBaseBinding;
import com.quarero.healthclass.databinding.ActivityDownloadedProgramBinding;
import com.quarero.healthclass.databinding.ActivityFeedbackBinding;
import com.quarero.healthclass.databinding.ActivityHomeBinding;
import com.quarero.healthclass.databinding.ActivityHomeDialogBinding;
import com.quarero.healthclass.databinding.ActivityLaunchBinding;
import com.quarero.healthclass.databinding.ActivityMyDownloadBinding;
import com.quarero.healthclass.databinding.ActivityPlayerBinding;
import com.quarero.healthclass.databinding.ActivityPlaytestBinding;
import com.quarero.healthclass.databinding.ActivityProductBinding;
import com.quarero.healthclass.databinding.ActivityProgramListBinding;
import com.quarero.healthclass.databinding.ActivityRecommendBinding;
import com.quarero.healthclass.databinding.ActivitySettingBinding;
import com.quarero.healthclass.databinding.ActivityTimedshutdownBinding;
import com.quarero.healthclass.databinding.ActivityWebviewBinding;
import com.quarero.healthclass.databinding.DialogAlbumdeleteBinding;
import com.quarero.healthclass.databinding.FragmentTabDownloadBinding;
import com.quarero.healthclass.databinding.ItemDeleteDownloadedProgramBinding;
import com.quarero.healthclass.databinding.ItemDownLoadingListBinding;
import com.quarero.healthclass.databinding.ItemDownloadedProgramBinding;
import com.quarero.healthclass.databinding.ItemHaveDownloadListBinding;
import com.quarero.healthclass.databinding.ItemOverProgramBinding;
import com.quarero.healthclass.databinding.ItemPickdAodBinding;
import com.quarero.healthclass.databinding.ItemPlayerBarBinding;
import com.quarero.healthclass.databinding.ItemProgramDownloadBinding;
import com.quarero.healthclass.databinding.ItemProgramListBinding;
import com.quarero.healthclass.databinding.ItemRecommendListBinding;
import com.quarero.healthclass.databinding.ItemTimedListBinding;
import com.quarero.healthclass.databinding.LayoutChoiceDefaultBinding;
import com.quarero.healthclass.databinding.LayoutNoDownloadBinding;
import com.quarero.healthclass.databinding.LayoutPlayerBarBinding;

/**
 * Maps each layout of the app to its hand-kept binding class, as the data binding compiler would
 * have generated it. The runtime finds this class by its name.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Picks the binding class for a single-root layout by its resource id and binds it to the
     * already inflated view with the given component. Each case returns at once, so no case falls
     * through into the next. Any id without a case, including the 0 that getLayoutId returns for
     * an unknown tag, reaches the null at the end.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Switching on R.layout fields compiles only while they are compile-time constants, which
        // holds for the R class of an application module.
        switch (layoutId) {
            case R.layout.activity_about:
                return ActivityAboutBinding.bind(view, bindingComponent);
            case R.layout.activity_album_details:
                return ActivityAlbumDetailsBinding.bind(view, bindingComponent);
            case R.layout.activity_batch_down_load_activty2:
                return ActivityBatchDownLoadActivty2Binding.bind(view, bindingComponent);
            case R.layout.activity_batch_download:
                return ActivityBatchDownloadBinding.bind(view, bindingComponent);
            case R.layout.activity_delete_base:
                return ActivityDeleteBaseBinding.bind(view, bindingComponent);
            case R.layout.activity_downloaded_program:
                return ActivityDownloadedProgramBinding.bind(view, bindingComponent);
            case R.layout.activity_feedback:
                return ActivityFeedbackBinding.bind(view, bindingComponent);
            case R.layout.activity_home:
                return ActivityHomeBinding.bind(view, bindingComponent);
            case R.layout.activity_home_dialog:
                return ActivityHomeDialogBinding.bind(view, bindingComponent);
            case R.layout.activity_launch:
                return ActivityLaunchBinding.bind(view, bindingComponent);
            case R.layout.activity_my_download:
                return ActivityMyDownloadBinding.bind(view, bindingComponent);
            case R.layout.activity_player:
                return ActivityPlayerBinding.bind(view, bindingComponent);
            case R.layout.activity_playtest:
                return ActivityPlaytestBinding.bind(view, bindingComponent);
            case R.layout.activity_product:
                return ActivityProductBinding.bind(view, bindingComponent);
            case R.layout.activity_program_list:
                return ActivityProgramListBinding.bind(view, bindingComponent);
            case R.layout.activity_recommend:
                return ActivityRecommendBinding.bind(view, bindingComponent);
            case R.layout.activity_setting:
                return ActivitySettingBinding.bind(view, bindingComponent);
            case R.layout.activity_timedshutdown:
                return ActivityTimedshutdownBinding.bind(view, bindingComponent);
            case R.layout.activity_webview:
                return ActivityWebviewBinding.bind(view, bindingComponent);
            // AppUtil.showDeleteDialog also inflates this layout itself, through
            // DialogAlbumdeleteBinding.inflate with the activity's layout inflater.
            case R.layout.dialog_albumdelete:
                return DialogAlbumdeleteBinding.bind(view, bindingComponent);
            case R.layout.fragment_tab_download:
                return FragmentTabDownloadBinding.bind(view, bindingComponent);
            case R.layout.item_delete_downloaded_program:
                return ItemDeleteDownloadedProgramBinding.bind(view, bindingComponent);
            case R.layout.item_down_loading_list:
                return ItemDownLoadingListBinding.bind(view, bindingComponent);
            case R.layout.item_downloaded_program:
                return ItemDownloadedProgramBinding.bind(view, bindingComponent);
            case R.layout.item_have_download_list:
                return ItemHaveDownloadListBinding.bind(view, bindingComponent);
            case R.layout.item_over_program:
                return ItemOverProgramBinding.bind(view, bindingComponent);
            case R.layout.item_pickd_aod:
                return ItemPickdAodBinding.bind(view, bindingComponent);
            case R.layout.item_player_bar:
                return ItemPlayerBarBinding.bind(view, bindingComponent);
            case R.layout.item_program_download:
                return ItemProgramDownloadBinding.bind(view, bindingComponent);
            case R.layout.item_program_list:
                return ItemProgramListBinding.bind(view, bindingComponent);
            case R.layout.item_recommend_list:
                return ItemRecommendListBinding.bind(view, bindingComponent);
            case R.layout.item_timed_list:
                return ItemTimedListBinding.bind(view, bindingComponent);
            case R.layout.layout_choice_default:
                return LayoutChoiceDefaultBinding.bind(view, bindingComponent);
            case R.layout.layout_no_download:
                return LayoutNoDownloadBinding.bind(view, bindingComponent);
            case R.layout.layout_player_bar:
                return LayoutPlayerBarBinding.bind(view, bindingComponent);
        }
        // Reached for any id without a case, so a layout left out of the switch gives a null
        // binding here rather than an exception.
        return null;
    }

    /**
     * Whatever views, component or id it is given, this form returns null; only the single-view
     * getDataBinder above produces bindings.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout of the app has a <merge> root.
        return null;
    }

    /**
     * Maps the tag on a binding layout's root view to its R.layout id by exact, case-sensitive
     * comparison; each tag is the layout's file name between "layout/" and "_0". For example
     * "layout/activity_home_0" returns R.layout.activity_home, while "layout/activity_home" or
     * "Layout/activity_home_0" match nothing and return 0.
     */
    int getLayoutId(String tag) {
        // A view without a tag gives null; returning 0 here keeps the equals calls below from
        // running on null, and 0 is the same answer an unknown tag gets.
        if (tag == null) {
            return 0;
        }
        // The checks run top to bottom, but every tag string is distinct, so their order never
        // changes the result; a new layout can go anywhere in the chain as long as its tag is
        // unique too.
        if (tag.equals("layout/activity_about_0")) {
            return R.layout.activity_about;
        }
        if (tag.equals("layout/activity_album_details_0")) {
            return R.layout.activity_album_details;
        }
        if (tag.equals("layout/activity_batch_down_load_activty2_0")) {
            return R.layout.activity_batch_down_load_activty2;
        }
        if (tag.equals("layout/activity_batch_download_0")) {
            return R.layout.activity_batch_download;
        }
        if (tag.equals("layout/activity_delete_base_0")) {
            return R.layout.activity_delete_base;
        }
        if (tag.equals("layout/activity_downloaded_program_0")) {
            return R.layout.activity_downloaded_program;
        }
        if (tag.equals("layout/activity_feedback_0")) {
            return R.layout.activity_feedback;
        }
        if (tag.equals("layout/activity_home_0")) {
            return R.layout.activity_home;
        }
        if (tag.equals("layout/activity_home_dialog_0")) {
            return R.layout.activity_home_dialog;
        }
        if (tag.equals("layout/activity_launch_0")) {
            return R.layout.activity_launch;
        }
        if (tag.equals("layout/activity_my_download_0")) {
            return R.layout.activity_my_download;
        }
        if (tag.equals("layout/activity_player_0")) {
            return R.layout.activity_player;
        }
        if (tag.equals("layout/activity_playtest_0")) {
            return R.layout.activity_playtest;
        }
        if (tag.equals("layout/activity_product_0")) {
            return R.layout.activity_product;
        }
        if (tag.equals("layout/activity_program_list_0")) {
            return R.layout.activity_program_list;
        }
        if (tag.equals("layout/activity_recommend_0")) {
            return R.layout.activity_recommend;
        }
        if (tag.equals("layout/activity_setting_0")) {
            return R.layout.activity_setting;
        }
        if (tag.equals("layout/activity_timedshutdown_0")) {
            return R.layout.activity_timedshutdown;
        }
        if (tag.equals("layout/activity_webview_0")) {
            return R.layout.activity_webview;
        }
        if (tag.equals("layout/dialog_albumdelete_0")) {
            return R.layout.dialog_albumdelete;
        }
        if (tag.equals("layout/fragment_tab_download_0")) {
            return R.layout.fragment_tab_download;
        }
        if (tag.equals("layout/item_delete_downloaded_program_0")) {
            return R.layout.item_delete_downloaded_program;
        }
        if (tag.equals("layout/item_down_loading_list_0")) {
            return R.layout.item_down_loading_list;
        }
        if (tag.equals("layout/item_downloaded_program_0")) {
            return R.layout.item_downloaded_program;
        }
        if (tag.equals("layout/item_have_download_list_0")) {
            return R.layout.item_have_download_list;
        }
        if (tag.equals("layout/item_over_program_0")) {
            return R.layout.item_over_program;
        }
        if (tag.equals("layout/item_pickd_aod_0")) {
            return R.layout.item_pickd_aod;
        }
        if (tag.equals("layout/item_player_bar_0")) {
            return R.layout.item_player_bar;
        }
        if (tag.equals("layout/item_program_download_0")) {
            return R.layout.item_program_download;
        }
        if (tag.equals("layout/item_program_list_0")) {
            return R.layout.item_program_list;
        }
        if (tag.equals("layout/item_recommend_list_0")) {
            return R.layout.item_recommend_list;
        }
        if (tag.equals("layout/item_timed_list_0")) {
            return R.layout.item_timed_list;
        }
        if (tag.equals("layout/layout_choice_default_0")) {
            return R.layout.layout_choice_default;
        }
        if (tag.equals("layout/layout_no_download_0")) {
            return R.layout.layout_no_download;
        }
        if (tag.equals("layout/layout_player_bar_0")) {
            return R.layout.layout_player_bar;
        }
        // 0 is the no-match value; getDataBinder has no case for it, so passing it on yields null.
        return 0;
    }

    /**
     * Turns a binding variable id into its name by indexing InnerBrLookup.sKeys, where the index
     * is the id. For example 13 gives "isChecked" and 26 gives "recommend".
     */
    String convertBrIdToString(int id) {
        // Ids below 0 or at or past the array length (29 entries, so 29 and above) return null
        // instead of throwing ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // Ids inside the range can still return null: entries 1 and 3 hold null, so
        // convertBrIdToString(1) returns null just as an out-of-range id does.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Keeping the table in a nested class means the array is built when that class is first used,
     * on the first convertBrIdToString call, not when DataBinderMapper loads.
     */
    private static class InnerBrLookup {
        /**
         * Positions are the variable ids: entry 0 is "_all", and the names after it run in sorted
         * order, with null at ids 1 and 3. ChoiceRecyclerAdapter sets variable 13 directly, which
         * this table names "isChecked"; moving any entry changes the name that every later id maps
         * to.
         */
        static String[] sKeys = new String[]{
            "_all", null, "album", null, "buttonText", "currentProgress", "dataSize", "disabled", "downloadCount", "downloadInfo", "hasData", "image", "imageUrl", "isChecked", "isFavorited", "isPlaying", "maxProgress", "name", "noDataText", "noDownloadText", "noDownloadTv", "overProgram", "playType", "playbarItem", "programInfo", "programName", "recommend", "timedShut", "topAodCategory"};
    }
}
