/*
 * Turns the root view of an inflated layout into the generated binding object for one of 34
 * data-bound layouts, and answers the reverse lookups the data binding library asks for. A layout
 * resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a private constant from 1 to
 * 34. The switch in getDataBinder then picks the binding class by that constant, but only after
 * the view's tag names the same layout. getLayoutId runs the other way, from tag string to
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString turns BR ids back into names
 * through InnerBrLookup. All tables are static and filled once when their class initialises, and
 * the code here only reads them after that.
 */
package com.rallabex.wmenggame;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.databinding.ActivityDealAccountListBindingImpl;
import com.rallabex.wmenggame.databinding.ActivityDealBindingImpl;
import com.rallabex.wmenggame.databinding.ActivityDealGoodsDetailBindingImpl;
import com.rallabex.wmenggame.databinding.ActivityDealRecordBindingImpl;
import com.rallabex.wmenggame.databinding.ActivityDealRuleBindingImpl;
import com.rallabex.wmenggame.databinding.ActivityDealSearchBindingImpl;
import com.rallabex.wmenggame.databinding.ActivityDealSoldBindingImpl;
import com.rallabex.wmenggame.databinding.ActivityEditAvatarBindingImpl;
import com.rallabex.wmenggame.databinding.ActivityEditTabBindingImpl;
import com.rallabex.wmenggame.databinding.ActivityEditUserInfoBindingImpl;
import com.rallabex.wmenggame.databinding.ActivityLogCatchBindingImpl;
import com.rallabex.wmenggame.databinding.ActivityPostAboutBindingImpl;
import com.rallabex.wmenggame.databinding.ActivityPostCreateBindingImpl;
import com.rallabex.wmenggame.databinding.ActivityPostDetailBindingImpl;
import com.rallabex.wmenggame.databinding.AvatarGroupBindingImpl;
import com.rallabex.wmenggame.databinding.DialogHobbyRadioBindingImpl;
import com.rallabex.wmenggame.databinding.DialogInputCommentBindingImpl;
import com.rallabex.wmenggame.databinding.FragmentCommunityBindingImpl;
import com.rallabex.wmenggame.databinding.FragmentDealBoughtBindingImpl;
import com.rallabex.wmenggame.databinding.FragmentDealRuleBuyerBindingImpl;
import com.rallabex.wmenggame.databinding.FragmentDealRuleSellerBindingImpl;
import com.rallabex.wmenggame.databinding.FragmentDealSellBindingImpl;
import com.rallabex.wmenggame.databinding.FragmentGameDealBindingImpl;
import com.rallabex.wmenggame.databinding.FragmentMineBindingImpl;
import com.rallabex.wmenggame.databinding.FragmentPostBindingImpl;
import com.rallabex.wmenggame.databinding.ItemCommentAboutBindingImpl;
import com.rallabex.wmenggame.databinding.ItemCommentFirstBindingImpl;
import com.rallabex.wmenggame.databinding.ItemPostListBindingImpl;
import com.rallabex.wmenggame.databinding.ItemSearchGameDialogBindingImpl;
import com.rallabex.wmenggame.databinding.ItemTablayout1BindingImpl;
import com.rallabex.wmenggame.databinding.ItemTradeAccountList2BindingImpl;
import com.rallabex.wmenggame.databinding.ItemTradeAccountListBindingImpl;
import com.rallabex.wmenggame.databinding.LayoutMarkAtBindingImpl;
import com.rallabex.wmenggame.databinding.MainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private layout constants start at 1 rather than 0 because SparseIntArray.get returns 0 for
   * a missing key. getDataBinder treats any value above 0 as a known layout, so 0 must stay unused
   * here.
   */
  private static final int LAYOUT_ACTIVITYDEAL = 1;

  private static final int LAYOUT_ACTIVITYDEALACCOUNTLIST = 2;

  private static final int LAYOUT_ACTIVITYDEALGOODSDETAIL = 3;

  private static final int LAYOUT_ACTIVITYDEALRECORD = 4;

  private static final int LAYOUT_ACTIVITYDEALRULE = 5;

  private static final int LAYOUT_ACTIVITYDEALSEARCH = 6;

  private static final int LAYOUT_ACTIVITYDEALSOLD = 7;

  private static final int LAYOUT_ACTIVITYEDITAVATAR = 8;

  private static final int LAYOUT_ACTIVITYEDITTAB = 9;

  private static final int LAYOUT_ACTIVITYEDITUSERINFO = 10;

  private static final int LAYOUT_ACTIVITYLOGCATCH = 11;

  /**
   * activity_main gets constant 12 like any other layout, but its switch case builds
   * MainBindingImpl, not a class named after the layout.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYPOSTABOUT = 13;

  private static final int LAYOUT_ACTIVITYPOSTCREATE = 14;

  private static final int LAYOUT_ACTIVITYPOSTDETAIL = 15;

  private static final int LAYOUT_AVATARGROUP = 16;

  private static final int LAYOUT_DIALOGHOBBYRADIO = 17;

  private static final int LAYOUT_DIALOGINPUTCOMMENT = 18;

  private static final int LAYOUT_FRAGMENTCOMMUNITY = 19;

  private static final int LAYOUT_FRAGMENTDEALBOUGHT = 20;

  private static final int LAYOUT_FRAGMENTDEALRULEBUYER = 21;

  private static final int LAYOUT_FRAGMENTDEALRULESELLER = 22;

  private static final int LAYOUT_FRAGMENTDEALSELL = 23;

  private static final int LAYOUT_FRAGMENTGAMEDEAL = 24;

  private static final int LAYOUT_FRAGMENTMINE = 25;

  private static final int LAYOUT_FRAGMENTPOST = 26;

  private static final int LAYOUT_ITEMCOMMENTABOUT = 27;

  private static final int LAYOUT_ITEMCOMMENTFIRST = 28;

  private static final int LAYOUT_ITEMPOSTLIST = 29;

  private static final int LAYOUT_ITEMSEARCHGAMEDIALOG = 30;

  private static final int LAYOUT_ITEMTABLAYOUT1 = 31;

  private static final int LAYOUT_ITEMTRADEACCOUNTLIST = 32;

  private static final int LAYOUT_ITEMTRADEACCOUNTLIST2 = 33;

  private static final int LAYOUT_LAYOUTMARKAT = 34;

  /**
   * Capacity 34 matches the number of entries put below. It is only an initial size, so a new
   * layout still fits, but it also needs its own constant, an entry here, a switch case and a tag
   * entry in InnerLayoutIdLookup, or lookups and construction will disagree.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Keys are the app's R.layout resource ids and values are the private constants above. For
    // example, R.layout.activity_deal looks up to 1 and reaches the LAYOUT_ACTIVITYDEAL case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.activity_deal, LAYOUT_ACTIVITYDEAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.activity_deal_account_list, LAYOUT_ACTIVITYDEALACCOUNTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.activity_deal_goods_detail, LAYOUT_ACTIVITYDEALGOODSDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.activity_deal_record, LAYOUT_ACTIVITYDEALRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.activity_deal_rule, LAYOUT_ACTIVITYDEALRULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.activity_deal_search, LAYOUT_ACTIVITYDEALSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.activity_deal_sold, LAYOUT_ACTIVITYDEALSOLD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.activity_edit_avatar, LAYOUT_ACTIVITYEDITAVATAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.activity_edit_tab, LAYOUT_ACTIVITYEDITTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.activity_edit_user_info, LAYOUT_ACTIVITYEDITUSERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.activity_log_catch, LAYOUT_ACTIVITYLOGCATCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.activity_post_about, LAYOUT_ACTIVITYPOSTABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.activity_post_create, LAYOUT_ACTIVITYPOSTCREATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.activity_post_detail, LAYOUT_ACTIVITYPOSTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.avatar_group, LAYOUT_AVATARGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.dialog_hobby_radio, LAYOUT_DIALOGHOBBYRADIO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.dialog_input_comment, LAYOUT_DIALOGINPUTCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.fragment_community, LAYOUT_FRAGMENTCOMMUNITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.fragment_deal_bought, LAYOUT_FRAGMENTDEALBOUGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.fragment_deal_rule_buyer, LAYOUT_FRAGMENTDEALRULEBUYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.fragment_deal_rule_seller, LAYOUT_FRAGMENTDEALRULESELLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.fragment_deal_sell, LAYOUT_FRAGMENTDEALSELL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.fragment_game_deal, LAYOUT_FRAGMENTGAMEDEAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.fragment_post, LAYOUT_FRAGMENTPOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.item_comment_about, LAYOUT_ITEMCOMMENTABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.item_comment_first, LAYOUT_ITEMCOMMENTFIRST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.item_post_list, LAYOUT_ITEMPOSTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.item_search_game_dialog, LAYOUT_ITEMSEARCHGAMEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.item_tablayout_1, LAYOUT_ITEMTABLAYOUT1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.item_trade_account_list, LAYOUT_ITEMTRADEACCOUNTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.item_trade_account_list_2, LAYOUT_ITEMTRADEACCOUNTLIST2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.rallabex.wmenggame.R.layout.layout_mark_at, LAYOUT_LAYOUTMARKAT);
  }

  /**
   * Returns null for any layout id not in the table, meaning this mapper has no binding for it.
   * For a known layout, the view's tag must equal the fixed layout/<name>_0 string for that
   * layout, or the call throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id comes back as 0 from SparseIntArray.get, fails the > 0 test and falls through
    // to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for recognised layouts. A null tag throws here rather than yielding
      // null, so a recognised layout with an untagged root is never quietly left unbound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on its constant tag string, so a tag of another type or with
      // different text, including a non-String tag, reaches the IllegalArgumentException that
      // reports the received tag. Example: R.layout.fragment_mine maps to 25, and a root tagged
      // layout/fragment_mine_0 yields a FragmentMineBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEAL: {
          if ("layout/activity_deal_0".equals(tag)) {
            return new ActivityDealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEALACCOUNTLIST: {
          if ("layout/activity_deal_account_list_0".equals(tag)) {
            return new ActivityDealAccountListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deal_account_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEALGOODSDETAIL: {
          if ("layout/activity_deal_goods_detail_0".equals(tag)) {
            return new ActivityDealGoodsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deal_goods_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEALRECORD: {
          if ("layout/activity_deal_record_0".equals(tag)) {
            return new ActivityDealRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deal_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEALRULE: {
          if ("layout/activity_deal_rule_0".equals(tag)) {
            return new ActivityDealRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deal_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEALSEARCH: {
          if ("layout/activity_deal_search_0".equals(tag)) {
            return new ActivityDealSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deal_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEALSOLD: {
          if ("layout/activity_deal_sold_0".equals(tag)) {
            return new ActivityDealSoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deal_sold is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITAVATAR: {
          if ("layout/activity_edit_avatar_0".equals(tag)) {
            return new ActivityEditAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITTAB: {
          if ("layout/activity_edit_tab_0".equals(tag)) {
            return new ActivityEditTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITUSERINFO: {
          if ("layout/activity_edit_user_info_0".equals(tag)) {
            return new ActivityEditUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGCATCH: {
          if ("layout/activity_log_catch_0".equals(tag)) {
            return new ActivityLogCatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_catch is invalid. Received: " + tag);
        }
        // This is the only case whose binding class name does not follow the layout name. The tag
        // is still layout/activity_main_0, but the object built is MainBindingImpl.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTABOUT: {
          if ("layout/activity_post_about_0".equals(tag)) {
            return new ActivityPostAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTCREATE: {
          if ("layout/activity_post_create_0".equals(tag)) {
            return new ActivityPostCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTDETAIL: {
          if ("layout/activity_post_detail_0".equals(tag)) {
            return new ActivityPostDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_AVATARGROUP: {
          if ("layout/avatar_group_0".equals(tag)) {
            return new AvatarGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_group is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOBBYRADIO: {
          if ("layout/dialog_hobby_radio_0".equals(tag)) {
            return new DialogHobbyRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hobby_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUTCOMMENT: {
          if ("layout/dialog_input_comment_0".equals(tag)) {
            return new DialogInputCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUNITY: {
          if ("layout/fragment_community_0".equals(tag)) {
            return new FragmentCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEALBOUGHT: {
          if ("layout/fragment_deal_bought_0".equals(tag)) {
            return new FragmentDealBoughtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deal_bought is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEALRULEBUYER: {
          if ("layout/fragment_deal_rule_buyer_0".equals(tag)) {
            return new FragmentDealRuleBuyerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deal_rule_buyer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEALRULESELLER: {
          if ("layout/fragment_deal_rule_seller_0".equals(tag)) {
            return new FragmentDealRuleSellerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deal_rule_seller is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEALSELL: {
          if ("layout/fragment_deal_sell_0".equals(tag)) {
            return new FragmentDealSellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deal_sell is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEDEAL: {
          if ("layout/fragment_game_deal_0".equals(tag)) {
            return new FragmentGameDealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_deal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOST: {
          if ("layout/fragment_post_0".equals(tag)) {
            return new FragmentPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTABOUT: {
          if ("layout/item_comment_about_0".equals(tag)) {
            return new ItemCommentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTFIRST: {
          if ("layout/item_comment_first_0".equals(tag)) {
            return new ItemCommentFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_first is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTLIST: {
          if ("layout/item_post_list_0".equals(tag)) {
            return new ItemPostListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHGAMEDIALOG: {
          if ("layout/item_search_game_dialog_0".equals(tag)) {
            return new ItemSearchGameDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_game_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTABLAYOUT1: {
          if ("layout/item_tablayout_1_0".equals(tag)) {
            return new ItemTablayout1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tablayout_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADEACCOUNTLIST: {
          if ("layout/item_trade_account_list_0".equals(tag)) {
            return new ItemTradeAccountListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_account_list is invalid. Received: " + tag);
        }
        // The tag for this layout is layout/item_trade_account_list_2_0, a different string from
        // the one in the item_trade_account_list case. Because equals needs an exact match, a view
        // from one of the two layouts is never accepted for the other.
        case  LAYOUT_ITEMTRADEACCOUNTLIST2: {
          if ("layout/item_trade_account_list_2_0".equals(tag)) {
            return new ItemTradeAccountList2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_account_list_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMARKAT: {
          if ("layout/layout_mark_at_0".equals(tag)) {
            return new LayoutMarkAtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mark_at is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the table. All 34 constants have a case, so every
    // known id either returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Array form of the lookup. A null or empty array returns null at once. For a known layout, the
   * tag of the first view is checked, but no branch constructs a binding, so every call that does
   * not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning here before views[0] is read keeps a null array from causing a
    // NullPointerException and an empty one from causing an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string such as layout/fragment_post_0 back to its R.layout id. A null tag, or one
   * not in the table, gives 0, the same value that marks a missing id in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown tag, and unboxing that null to int would throw a
    // NullPointerException, so the missing case is turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id; for example, 3 gives "data". Any id outside 0 to 11
   * gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call. Its only entry is the base-adapters mapper from
   * the data binding library, so that mapper is offered in addition to this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of BR: each number here maps to the name of the BR constant with that value. Adding a
   * bindable property means updating both BR and this table, along with the capacity of 12. As a
   * nested class, it is initialised on first use by convertBrIdToString, not when
   * DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
          // Id 0 is _all, matching BR._all. It sits at 0 like the other entries, so a lookup of 0
          // returns "_all" and never null.
          sKeys.put(0, "_all");
          sKeys.put(1, "bean");
          sKeys.put(2, "canClick");
          sKeys.put(3, "data");
          sKeys.put(4, "isSelected");
          sKeys.put(5, "isShowCrown");
          sKeys.put(6, "item");
          sKeys.put(7, "loading");
          sKeys.put(8, "selectedPosition");
          sKeys.put(9, "userInfoBean");
          sKeys.put(10, "userInfoVip");
          sKeys.put(11, "years");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, from tag string to resource id, initialised on first use
   * by getLayoutId. Each key is the same string that the matching switch case compares against. If
   * a tag is renamed in only one place, getLayoutId and getDataBinder stop agreeing.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
          // Round trip example: getLayoutId("layout/activity_deal_0") finds R.layout.activity_deal
          // here. Passing that id to getDataBinder leads to case LAYOUT_ACTIVITYDEAL, which
          // accepts exactly this tag and builds ActivityDealBindingImpl.
          sKeys.put("layout/activity_deal_0", com.rallabex.wmenggame.R.layout.activity_deal);
          sKeys.put("layout/activity_deal_account_list_0", com.rallabex.wmenggame.R.layout.activity_deal_account_list);
          sKeys.put("layout/activity_deal_goods_detail_0", com.rallabex.wmenggame.R.layout.activity_deal_goods_detail);
          sKeys.put("layout/activity_deal_record_0", com.rallabex.wmenggame.R.layout.activity_deal_record);
          sKeys.put("layout/activity_deal_rule_0", com.rallabex.wmenggame.R.layout.activity_deal_rule);
          sKeys.put("layout/activity_deal_search_0", com.rallabex.wmenggame.R.layout.activity_deal_search);
          sKeys.put("layout/activity_deal_sold_0", com.rallabex.wmenggame.R.layout.activity_deal_sold);
          sKeys.put("layout/activity_edit_avatar_0", com.rallabex.wmenggame.R.layout.activity_edit_avatar);
          sKeys.put("layout/activity_edit_tab_0", com.rallabex.wmenggame.R.layout.activity_edit_tab);
          sKeys.put("layout/activity_edit_user_info_0", com.rallabex.wmenggame.R.layout.activity_edit_user_info);
          sKeys.put("layout/activity_log_catch_0", com.rallabex.wmenggame.R.layout.activity_log_catch);
          sKeys.put("layout/activity_main_0", com.rallabex.wmenggame.R.layout.activity_main);
          sKeys.put("layout/activity_post_about_0", com.rallabex.wmenggame.R.layout.activity_post_about);
          sKeys.put("layout/activity_post_create_0", com.rallabex.wmenggame.R.layout.activity_post_create);
          sKeys.put("layout/activity_post_detail_0", com.rallabex.wmenggame.R.layout.activity_post_detail);
          sKeys.put("layout/avatar_group_0", com.rallabex.wmenggame.R.layout.avatar_group);
          sKeys.put("layout/dialog_hobby_radio_0", com.rallabex.wmenggame.R.layout.dialog_hobby_radio);
          sKeys.put("layout/dialog_input_comment_0", com.rallabex.wmenggame.R.layout.dialog_input_comment);
          sKeys.put("layout/fragment_community_0", com.rallabex.wmenggame.R.layout.fragment_community);
          sKeys.put("layout/fragment_deal_bought_0", com.rallabex.wmenggame.R.layout.fragment_deal_bought);
          sKeys.put("layout/fragment_deal_rule_buyer_0", com.rallabex.wmenggame.R.layout.fragment_deal_rule_buyer);
          sKeys.put("layout/fragment_deal_rule_seller_0", com.rallabex.wmenggame.R.layout.fragment_deal_rule_seller);
          sKeys.put("layout/fragment_deal_sell_0", com.rallabex.wmenggame.R.layout.fragment_deal_sell);
          sKeys.put("layout/fragment_game_deal_0", com.rallabex.wmenggame.R.layout.fragment_game_deal);
          sKeys.put("layout/fragment_mine_0", com.rallabex.wmenggame.R.layout.fragment_mine);
          sKeys.put("layout/fragment_post_0", com.rallabex.wmenggame.R.layout.fragment_post);
          sKeys.put("layout/item_comment_about_0", com.rallabex.wmenggame.R.layout.item_comment_about);
          sKeys.put("layout/item_comment_first_0", com.rallabex.wmenggame.R.layout.item_comment_first);
          sKeys.put("layout/item_post_list_0", com.rallabex.wmenggame.R.layout.item_post_list);
          sKeys.put("layout/item_search_game_dialog_0", com.rallabex.wmenggame.R.layout.item_search_game_dialog);
          sKeys.put("layout/item_tablayout_1_0", com.rallabex.wmenggame.R.layout.item_tablayout_1);
          sKeys.put("layout/item_trade_account_list_0", com.rallabex.wmenggame.R.layout.item_trade_account_list);
          sKeys.put("layout/item_trade_account_list_2_0", com.rallabex.wmenggame.R.layout.item_trade_account_list_2);
          sKeys.put("layout/layout_mark_at_0", com.rallabex.wmenggame.R.layout.layout_mark_at);
    }
  }
}
