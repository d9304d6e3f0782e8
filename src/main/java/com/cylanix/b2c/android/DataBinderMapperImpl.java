/*
 * Resolves which view-binding class to build for a layout, using the layout resource id and the
 * root view's tag. getDataBinder first maps the resource id to a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP, then requires a tag on the view and compares it with the exact tag
 * strings for that layout before constructing the matching binding. An unknown layout yields null,
 * a missing tag a RuntimeException, and an unexpected tag an IllegalArgumentException. getLayoutId
 * goes the other way, from tag string to resource id through InnerLayoutIdLookup,
 * convertBrIdToString names variable ids through InnerBrLookup, and collectDependencies adds the
 * library's base-adapters mapper.
 */
package com.cylanix.b2c.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.databinding.HitCardBindingImpl;
import app.ui.databinding.ArticleCardBindingImpl;
import app.ui.databinding.HitLinesItemBindingImpl;
import app.ui.databinding.NewsFilterItemBindingImpl;
import app.ui.databinding.NewsFilterItemBindingNightImpl;
import app.ui.databinding.ProfileBindingImpl;
import app.ui.databinding.UserFormBindingImpl;
import app.ui.databinding.VideoHitItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is free to
   * mean "not one of these layouts" in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYOPTIONALDATA = 1;

  private static final int LAYOUT_ACTIVITYPERSONALDATA = 2;

  private static final int LAYOUT_ARTICLESLISTVIEW = 3;

  private static final int LAYOUT_MYAGIVIDEOLISTVIEW = 4;

  private static final int LAYOUT_NEWSLISTVIEW = 5;

  private static final int LAYOUT_NEWSTYPELISTVIEW = 6;

  private static final int LAYOUT_PODCASTLISTVIEW = 7;

  /**
   * Holds seven entries, one per layout, keyed by resource id with the local id as the value; it
   * is filled once in the static block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_optional_data, LAYOUT_ACTIVITYOPTIONALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_data, LAYOUT_ACTIVITYPERSONALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.articles_list_view, LAYOUT_ARTICLESLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_agi_video_list_view, LAYOUT_MYAGIVIDEOLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_view, LAYOUT_NEWSLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_type_list_view, LAYOUT_NEWSTYPELISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.podcast_list_view, LAYOUT_PODCASTLISTVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For a layout id that was never put in the table this is 0, so the switch is skipped and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout variant was inflated, and every case below chooses its
      // binding from it, so a view without a tag cannot be resolved.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Binding class names do not follow layout names here, for example activity_optional_data
        // yields ProfileBindingImpl, so each pairing must be read from its case.
        case  LAYOUT_ACTIVITYOPTIONALDATA: {
          if("layout/activity_optional_data_0".equals(tag)) {
            return new ProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_optional_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALDATA: {
          if("layout/activity_personal_data_0".equals(tag)) {
            return new UserFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLESLISTVIEW: {
          if("layout/articles_list_view_0".equals(tag)) {
            return new ArticleCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for articles_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MYAGIVIDEOLISTVIEW: {
          if("layout/my_agi_video_list_view_0".equals(tag)) {
            return new VideoHitItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for my_agi_video_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTVIEW: {
          if("layout/news_list_view_0".equals(tag)) {
            return new HitCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for news_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSTYPELISTVIEW: {
          // This layout has two tag variants with separate binding classes: the night tag builds
          // NewsFilterItemBindingNightImpl and the default tag builds NewsFilterItemBindingImpl.
          // Any other tag falls through to the exception.
          if("layout-night/news_type_list_view_0".equals(tag)) {
            return new NewsFilterItemBindingNightImpl(bindingComponent, view);
          }
          if("layout/news_type_list_view_0".equals(tag)) {
            return new NewsFilterItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for news_type_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PODCASTLISTVIEW: {
          if("layout/podcast_list_view_0".equals(tag)) {
            return new HitLinesItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for podcast_list_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, the first view must still carry a tag. No layout here has a multi-view
    // case, however, so the method returns null after that check.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and a tag missing from the map give 0, so callers cannot tell the two cases
    // apart.
    if (tag == null) {
      return 0;
    }
    // Both "layout-night/news_type_list_view_0" and "layout/news_type_list_view_0" resolve to
    // R.layout.news_type_list_view.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, and that null is passed straight
    // back.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The library mapper is listed as a dependency so that layouts it handles can be resolved
    // alongside the ones mapped here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Variable ids 0 to 4 map to their names, with 0 reserved for "_all".
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "enableInput");
      sKeys.put(2, "hit");
      sKeys.put(3, "item");
      sKeys.put(4, "user");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * It holds eight tags for seven layouts because both news_type_list_view variants point to the
     * same resource id.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_optional_data_0", R.layout.activity_optional_data);
      sKeys.put("layout/activity_personal_data_0", R.layout.activity_personal_data);
      sKeys.put("layout/articles_list_view_0", R.layout.articles_list_view);
      sKeys.put("layout/my_agi_video_list_view_0", R.layout.my_agi_video_list_view);
      sKeys.put("layout/news_list_view_0", R.layout.news_list_view);
      sKeys.put("layout-night/news_type_list_view_0", R.layout.news_type_list_view);
      sKeys.put("layout/news_type_list_view_0", R.layout.news_type_list_view);
      sKeys.put("layout/podcast_list_view_0", R.layout.podcast_list_view);
    }
  }
}
