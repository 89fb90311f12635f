/*
 * Fills fields of the app's fragments with objects from appComponent's providers, one overridden
 * method per fragment type. For several fragments it also inflates the fragment's layout early and
 * stores a generated view binding on the fragment. Each of these inflating methods gets the layout
 * inflater from the activity held by activityContext and inflates with no parent. It then checks
 * the required child views one by one, keeping the id being looked up in a local, so the exception
 * names the first view that is absent. Fields are set in a fixed order: a failed view check leaves
 * the wallpaper manager assigned but the binding and any later fields unset.
 */
package app.di;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.CropFragment;
import com.gardevex.wallpaperpro.ui.fragments.PremiumFragment;
import com.gardevex.wallpaperpro.ui.fragments.SplashFragment;
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment;
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment;
import com.gardevex.wallpaperpro.ui.fragments.WallpapersListFragment;
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AddWallpaperToAutoChangerFragment;
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AutoChangerMainFragment;
import com.gardevex.wallpaperpro.ui.fragments.alnetix.VPCollectionsListFragment;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CategoryFragment;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.HomeFragment;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.AppBarBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.AutoChangerHeaderBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentAutoChangerMainBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentCategoryBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentCollectionBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentHomeBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentProfileBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentVPWallpaperListBinding;

import app.storage.DataStoreManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.click.BaseFragment;
import app.ui.listeners.HomeWallpapersFragment;
import app.ui.listeners.WallpaperGridFragment;
import app.wallpaper.download.WallpaperActionListener;
import app.adapter.CategoriesAdapter;
import app.adapter.CollectionAdapter;
import app.adapter.CollectionsAdapter;

/**
 * Overrides the per-fragment inject, accept and injectShareFragment hooks of
 * SingletonComponentBase. Each instance joins the singleton-level component, the activity-level
 * component and one fragment.
 */
public final class FragmentInjectorImpl extends SingletonComponentBase {
  /**
   * Source of the providers whose get() results are written into fragment fields: the wallpaper
   * manager, the preferences object and the data store.
   */
  public final SingletonComponentImpl appComponent;

  /**
   * Supplies the activity used for inflation and the view-model factory that
   * getHiltInternalFactoryFactory returns. Its activity must be a MainActivity, or the cast in
   * every inflating method throws ClassCastException.
   */
  public final ActivityComponentImpl activityContext;

  /**
   * The fragment this injector was built for, stored exactly as passed to the constructor.
   */
  public final Fragment fragmentModule;

  /**
   * Only stores the three references; no provider is asked for anything until an inject or accept
   * method runs.
   */
  public FragmentInjectorImpl(SingletonComponentImpl appComponent,
      ActivityComponentImpl activityContext, Fragment fragmentModule) {
    this.appComponent = appComponent;
    this.activityContext = activityContext;
    this.fragmentModule = fragmentModule;
  }

  /**
   * Sets the wallpaper manager, inflates fragment_collection and then requires appbar,
   * btn_add_collection and rv_collections, in that order, before binding. A new CollectionsAdapter
   * and the preferences object are assigned only on this success path, after the binding. Example:
   * if btn_add_collection is absent, missingId still holds that id when the nested ifs fall
   * through, so the message names it and not appbar.
   */
  @Override
  public final void inject(CollectionFragment fragment) {
    fragment.wallpaperManager = appComponent.provideWallpaperManagerProvider.get();
    Activity activity = activityContext.activity;
    // A null parent with attachToRoot false returns the layout's own root view, attached to no
    // hierarchy. The child lookups below search under this root.
    View view = ((MainActivity) activity).getLayoutInflater().inflate(R.layout.fragment_collection, null, false);
    // missingId is updated just before each lookup, so when the nested checks fall through it
    // names the check that failed.
    int missingId = R.id.appbar;
    View appBar = ViewBindings.findChildViewById(view, R.id.appbar);
    if (appBar != null) {
      AppBarBinding appBarBinding = AppBarBinding.bind(appBar);
      missingId = R.id.btn_add_collection;
      ExtendedFloatingActionButton addCollectionButton = ViewBindings.findChildViewById(view,
          R.id.btn_add_collection);
      if (addCollectionButton != null) {
        // The layout's root must be a MotionLayout. This cast comes after the two earlier lookups,
        // so a wrong root type throws ClassCastException only when appbar and the add button both
        // exist.
        MotionLayout rootLayout = (MotionLayout) view;
        missingId = R.id.rv_collections;
        RecyclerView collectionsList = ViewBindings.findChildViewById(view, R.id.rv_collections);
        if (collectionsList != null) {
          // Reached only when every required child was found, so a binding is never stored for a
          // layout that failed a check.
          fragment.binding = FragmentCollectionBinding.bind(view);
          fragment.collectionsListAdapter = new CollectionsAdapter();
          fragment.preferences = appComponent.providePreferencesProvider.get();
          return;
        }
      }
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String resourceName = view.getResources().getResourceName(missingId);
    // By this point the wallpaper manager has already been written to the fragment, while binding,
    // adapter and preferences have not.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Same pattern for fragment_profile, with a much longer required list checked in a fixed order
   * from Layout_download_history down to tv_share. On success only the binding is stored; no
   * adapter or preferences are set for this fragment. Many ids, such as the dividers and the
   * s-numbered rows, are tested only for presence and never held in a typed local. Example: with
   * every view present except tv_s4_details, the chain stops at that check and the message names
   * tv_s4_details.
   */
  @Override
  public final void inject(ProfileFragment fragment) {
    fragment.wallpaperManager = appComponent.provideWallpaperManagerProvider.get();
    Activity activity = activityContext.activity;
    View view = ((MainActivity) activity).getLayoutInflater().inflate(R.layout.fragment_profile, null, false);
    int missingId = R.id.Layout_download_history;
    // Presence-only check: all that matters is whether the view exists, not the view itself.
    if (ViewBindings.findChildViewById(view, R.id.Layout_download_history) != null) {
      missingId = R.id.appbar;
      View appBar = ViewBindings.findChildViewById(view, R.id.appbar);
      if (appBar != null) {
        AppBarBinding appBarBinding = AppBarBinding.bind(appBar);
        missingId = R.id.btn_login;
        Button loginButton = ViewBindings.findChildViewById(view, R.id.btn_login);
        if (loginButton != null) {
          missingId = R.id.divider;
          if (ViewBindings.findChildViewById(view, R.id.divider) != null) {
            missingId = R.id.divider2;
            if (ViewBindings.findChildViewById(view, R.id.divider2) != null) {
              missingId = R.id.iv_profile;
              ImageFilterView profileImage = ViewBindings.findChildViewById(view, R.id.iv_profile);
              if (profileImage != null) {
                missingId = R.id.iv_s1_next;
                if (ViewBindings.findChildViewById(view, R.id.iv_s1_next) != null) {
                  missingId = R.id.iv_s2_next;
                  if (ViewBindings.findChildViewById(view, R.id.iv_s2_next) != null) {
                    missingId = R.id.iv_s6_next;
                    if (ViewBindings.findChildViewById(view, R.id.iv_s6_next) != null) {
                      missingId = R.id.iv_s7_next;
                      if (ViewBindings.findChildViewById(view, R.id.iv_s7_next) != null) {
                        missingId = R.id.layout_24_hours;
                        if (ViewBindings.findChildViewById(view, R.id.layout_24_hours) != null) {
                          missingId = R.id.layout_double_wallpaper;
                          ConstraintLayout doubleWallpaperLayout = ViewBindings.findChildViewById(view,
                              R.id.layout_double_wallpaper);
                          if (doubleWallpaperLayout != null) {
                            missingId = R.id.layout_home_screen_btn;
                            if (ViewBindings.findChildViewById(view, R.id.layout_home_screen_btn) != null) {
                              missingId = R.id.layout_profile;
                              if (ViewBindings.findChildViewById(view, R.id.layout_profile) != null) {
                                missingId = R.id.layout_screen_on_off;
                                if (ViewBindings.findChildViewById(view, R.id.layout_screen_on_off) != null) {
                                  missingId = R.id.layout_wallpaper_change;
                                  ConstraintLayout wallpaperChangeLayout = ViewBindings.findChildViewById(view,
                                      R.id.layout_wallpaper_change);
                                  if (wallpaperChangeLayout != null) {
                                    missingId = R.id.main_scroll;
                                    NestedScrollView mainScroll = ViewBindings.findChildViewById(view,
                                        R.id.main_scroll);
                                    if (mainScroll != null) {
                                      // The root cast sits in the middle of the checks. A root
                                      // that is not a MotionLayout throws ClassCastException here,
                                      // once the earlier lookups have passed, instead of the
                                      // NullPointerException below.
                                      MotionLayout rootLayout = (MotionLayout) view;
                                      missingId = R.id.switch_home_screen_btn;
                                      if (ViewBindings.findChildViewById(view, R.id.switch_home_screen_btn) != null) {
                                        missingId = R.id.switch_screen_on_off;
                                        if (ViewBindings.findChildViewById(view, R.id.switch_screen_on_off) != null) {
                                          missingId = R.id.tv_feedback;
                                          TextView feedbackText = ViewBindings.findChildViewById(view, R.id.tv_feedback);
                                          if (feedbackText != null) {
                                            missingId = R.id.tv_login_statement;
                                            TextView loginStatementText = ViewBindings.findChildViewById(view,
                                                R.id.tv_login_statement);
                                            if (loginStatementText != null) {
                                              missingId = R.id.tv_noLoginFound;
                                              TextView noLoginFoundText = ViewBindings.findChildViewById(view,
                                                  R.id.tv_noLoginFound);
                                              if (noLoginFoundText != null) {
                                                missingId = R.id.tv_privacy_policy;
                                                TextView privacyPolicyText = ViewBindings.findChildViewById(view,
                                                    R.id.tv_privacy_policy);
                                                if (privacyPolicyText != null) {
                                                  missingId = R.id.tv_rate_us;
                                                  TextView rateUsText = ViewBindings.findChildViewById(view, R.id.tv_rate_us);
                                                  if (rateUsText != null) {
                                                    missingId = R.id.tv_s1;
                                                    if (ViewBindings.findChildViewById(view, R.id.tv_s1) != null) {
                                                      missingId = R.id.tv_s1_details;
                                                      if (ViewBindings.findChildViewById(view, R.id.tv_s1_details) != null) {
                                                        missingId = R.id.tv_s2;
                                                        if (ViewBindings.findChildViewById(view, R.id.tv_s2) != null) {
                                                          missingId = R.id.tv_s2_details;
                                                          if (ViewBindings.findChildViewById(view, R.id.tv_s2_details) != null) {
                                                            missingId = R.id.tv_s4;
                                                            if (ViewBindings.findChildViewById(view, R.id.tv_s4) != null) {
                                                              missingId = R.id.tv_s4_details;
                                                              if (ViewBindings.findChildViewById(view, R.id.tv_s4_details) != null) {
                                                                missingId = R.id.tv_s5;
                                                                if (ViewBindings.findChildViewById(view, R.id.tv_s5) != null) {
                                                                  missingId = R.id.tv_s5_details;
                                                                  if (ViewBindings.findChildViewById(view, R.id.tv_s5_details) != null) {
                                                                    missingId = R.id.tv_s6;
                                                                    if (ViewBindings.findChildViewById(view, R.id.tv_s6) != null) {
                                                                      missingId = R.id.tv_s6_details;
                                                                      if (ViewBindings.findChildViewById(view, R.id.tv_s6_details) != null) {
                                                                        missingId = R.id.tv_s7;
                                                                        if (ViewBindings.findChildViewById(view, R.id.tv_s7) != null) {
                                                                          missingId = R.id.tv_s7_details;
                                                                          if (ViewBindings.findChildViewById(view, R.id.tv_s7_details) != null) {
                                                                            missingId = R.id.tv_share;
                                                                            TextView shareText = ViewBindings.findChildViewById(view, R.id.tv_share);
                                                                            if (shareText != null) {
                                                                              // This is the method's only success exit. Reaching
                                                                              // it requires every one of the nested checks above
                                                                              // to pass.
                                                                              fragment.binding = FragmentProfileBinding.bind(view);
                                                                              return;
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Any failed check drops out of the nested ifs to here, with missingId holding that check's
    // id.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Inflates fragment_home and requires, in order, the native ad container, appbar,
   * background_card, container, home_background, home_placeholder, home_progress, home_tabs,
   * loading_ad and view_pager. On success it stores the binding; apart from the wallpaper manager,
   * nothing else is injected.
   */
  @Override
  public final void inject(HomeFragment fragment) {
    fragment.wallpaperManager = appComponent.provideWallpaperManagerProvider.get();
    Activity activity = activityContext.activity;
    View view = ((MainActivity) activity).getLayoutInflater().inflate(R.layout.fragment_home, null, false);
    // The first check is the FrameLayout ad container. If it is absent, no further lookups run and
    // the message names it.
    int missingId = R.id.admob_native_container;
    FrameLayout adContainer = ViewBindings.findChildViewById(view, R.id.admob_native_container);
    if (adContainer != null) {
      missingId = R.id.appbar;
      View appBar = ViewBindings.findChildViewById(view, R.id.appbar);
      if (appBar != null) {
        AppBarBinding appBarBinding = AppBarBinding.bind(appBar);
        missingId = R.id.background_card;
        if (ViewBindings.findChildViewById(view, R.id.background_card) != null) {
          missingId = R.id.container;
          ConstraintLayout container = ViewBindings.findChildViewById(view, R.id.container);
          if (container != null) {
            missingId = R.id.home_background;
            ImageView homeBackground = ViewBindings.findChildViewById(view, R.id.home_background);
            if (homeBackground != null) {
              missingId = R.id.home_placeholder;
              ImageView homePlaceholder = ViewBindings.findChildViewById(view, R.id.home_placeholder);
              if (homePlaceholder != null) {
                missingId = R.id.home_progress;
                ProgressBar homeProgress = ViewBindings.findChildViewById(view, R.id.home_progress);
                if (homeProgress != null) {
                  missingId = R.id.home_tabs;
                  TabLayout homeTabs = ViewBindings.findChildViewById(view, R.id.home_tabs);
                  if (homeTabs != null) {
                    missingId = R.id.loading_ad;
                    if (ViewBindings.findChildViewById(view, R.id.loading_ad) != null) {
                      // The root must be a MotionLayout. The cast runs after the loading_ad check
                      // and before the view_pager check, so any earlier missing view is reported
                      // first.
                      MotionLayout rootLayout = (MotionLayout) view;
                      missingId = R.id.view_pager;
                      ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.view_pager);
                      if (viewPager != null) {
                        fragment.binding = FragmentHomeBinding.bind(view);
                        return;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Only the wallpaper manager is injected; no layout is inflated or checked for this fragment
   * type, so this method cannot throw the missing-view exception.
   */
  @Override
  public final void inject(WallpaperGridFragment fragment) {
    fragment.wallpaperManager = appComponent.provideWallpaperManagerProvider.get();
  }

  /**
   * Requires appbar, cat_placeholder, progress and rv_categories, with the MotionLayout root cast
   * between the placeholder and progress checks. On success it stores the binding and then a new
   * CategoriesAdapter. Example: a missing progress bar leaves missingId at R.id.progress and no
   * adapter is created.
   */
  @Override
  public final void inject(CategoryFragment fragment) {
    fragment.wallpaperManager = appComponent.provideWallpaperManagerProvider.get();
    Activity activity = activityContext.activity;
    View view = ((MainActivity) activity).getLayoutInflater().inflate(R.layout.fragment_category, null, false);
    int missingId = R.id.appbar;
    View appBar = ViewBindings.findChildViewById(view, R.id.appbar);
    if (appBar != null) {
      AppBarBinding appBarBinding = AppBarBinding.bind(appBar);
      missingId = R.id.cat_placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(view, R.id.cat_placeholder);
      if (placeholder != null) {
        MotionLayout rootLayout = (MotionLayout) view;
        missingId = R.id.progress;
        ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progress);
        if (progress != null) {
          missingId = R.id.rv_categories;
          RecyclerView categoriesList = ViewBindings.findChildViewById(view, R.id.rv_categories);
          if (categoriesList != null) {
            fragment.binding = FragmentCategoryBinding.bind(view);
            fragment.categoriesListAdapter = new CategoriesAdapter();
            return;
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Sets the wallpaper manager and then the preferences object; with no inflation there is no view
   * check that can fail.
   */
  @Override
  public final void injectShareFragment(WallpaperShareFragment fragment) {
    fragment.wallpaperManager = appComponent.provideWallpaperManagerProvider.get();
    fragment.preferences = appComponent.providePreferencesProvider.get();
  }

  /**
   * Sets the wallpaper manager and the preferences object without inflating any layout. The data
   * store provider is also asked for its instance between the two assignments.
   */
  @Override
  public final void accept(SplashFragment fragment) {
    fragment.wallpaperManager = appComponent.provideWallpaperManagerProvider.get();
    DataStoreManager dataStore = appComponent.dataStoreProvider.get();
    fragment.preferences = appComponent.providePreferencesProvider.get();
  }

  /**
   * Sets only the wallpaper manager.
   */
  @Override
  public final void accept(BaseFragment fragment) {
    fragment.wallpaperManager = appComponent.provideWallpaperManagerProvider.get();
  }

  /**
   * Sets the wallpaper manager first, then the preferences object; no layout work happens.
   */
  @Override
  public final void accept(CropFragment fragment) {
    fragment.wallpaperManager = appComponent.provideWallpaperManagerProvider.get();
    fragment.preferences = appComponent.providePreferencesProvider.get();
  }

  /**
   * Asks the data store provider for its instance and writes no field of the fragment.
   */
  @Override
  public final void accept(PremiumFragment fragment) {
    DataStoreManager dataStore = appComponent.dataStoreProvider.get();
  }

  /**
   * Unlike the other methods, this one checks three children inside the app bar (btn_save,
   * iv_back, tv_heading) by searching the app bar view itself, before any of the root's children.
   * It keeps a separate missingAppBarId, so a failure there is named through the app bar's
   * resources. On success it stores the binding and then the preferences object. Example: appbar
   * present but iv_back absent throws naming iv_back; app bar complete but tv_time absent reaches
   * break lookup, and the root-level throw names tv_time.
   */
  @Override
  public final void inject(AutoChangerMainFragment fragment) {
    fragment.wallpaperManager = appComponent.provideWallpaperManagerProvider.get();
    Activity activity = activityContext.activity;
    View view = ((MainActivity) activity).getLayoutInflater().inflate(R.layout.fragment_auto_changer_main, null, false);
    int missingId = R.id.appbar;
    View appBar = ViewBindings.findChildViewById(view, R.id.appbar);
    // A missing view inside the app bar is reported against the app bar; any other against the root.
    lookup: {
      if (appBar != null) {
        // These lookups search under appBar, not the root, so these ids must be children of the
        // app bar view.
        int missingAppBarId = R.id.btn_save;
        MaterialButton saveButton = ViewBindings.findChildViewById(appBar, R.id.btn_save);
        if (saveButton != null) {
          missingAppBarId = R.id.iv_back;
          ImageView backButton = ViewBindings.findChildViewById(appBar, R.id.iv_back);
          if (backButton != null) {
            missingAppBarId = R.id.tv_heading;
            TextView headingText = ViewBindings.findChildViewById(appBar, R.id.tv_heading);
            if (headingText != null) {
              // The header binding is built only after all three app bar children have been
              // confirmed.
              AutoChangerHeaderBinding header = AutoChangerHeaderBinding.bind(appBar);
              // From here missingId tracks the root-level checks. missingAppBarId stays at
              // tv_heading but is no longer read, because any failure below ends at break lookup.
              missingId = R.id.buttons_layout;
              if (ViewBindings.findChildViewById(view, R.id.buttons_layout) != null) {
                missingId = R.id.iv_no_wallpapers;
                ImageView noWallpapersImage = ViewBindings.findChildViewById(view, R.id.iv_no_wallpapers);
                if (noWallpapersImage != null) {
                  missingId = R.id.layout_double_tap;
                  if (ViewBindings.findChildViewById(view, R.id.layout_double_tap) != null) {
                    missingId = R.id.layout_home_screen_btn;
                    if (ViewBindings.findChildViewById(view, R.id.layout_home_screen_btn) != null) {
                      missingId = R.id.layout_screen_on_off;
                      if (ViewBindings.findChildViewById(view, R.id.layout_screen_on_off) != null) {
                        missingId = R.id.layout_time_delay;
                        ConstraintLayout timeDelayLayout = ViewBindings.findChildViewById(view, R.id.layout_time_delay);
                        if (timeDelayLayout != null) {
                          missingId = R.id.rv_wallpapers;
                          RecyclerView wallpapersList = ViewBindings.findChildViewById(view, R.id.rv_wallpapers);
                          if (wallpapersList != null) {
                            missingId = R.id.switch_double_tap;
                            SwitchCompat doubleTapSwitch = ViewBindings.findChildViewById(view, R.id.switch_double_tap);
                            if (doubleTapSwitch != null) {
                              missingId = R.id.switch_home_screen_btn;
                              if (ViewBindings.findChildViewById(view, R.id.switch_home_screen_btn) != null) {
                                missingId = R.id.switch_screen_on_off;
                                SwitchCompat screenOnOffSwitch = ViewBindings.findChildViewById(view,
                                    R.id.switch_screen_on_off);
                                if (screenOnOffSwitch != null) {
                                  missingId = R.id.tv_add;
                                  TextView addText = ViewBindings.findChildViewById(view, R.id.tv_add);
                                  if (addText != null) {
                                    missingId = R.id.tv_s3;
                                    if (ViewBindings.findChildViewById(view, R.id.tv_s3) != null) {
                                      missingId = R.id.tv_s3_details;
                                      if (ViewBindings.findChildViewById(view, R.id.tv_s3_details) != null) {
                                        missingId = R.id.tv_s4;
                                        if (ViewBindings.findChildViewById(view, R.id.tv_s4) != null) {
                                          missingId = R.id.tv_s4_details;
                                          if (ViewBindings.findChildViewById(view, R.id.tv_s4_details) != null) {
                                            missingId = R.id.tv_s5;
                                            if (ViewBindings.findChildViewById(view, R.id.tv_s5) != null) {
                                              missingId = R.id.tv_s5_details;
                                              if (ViewBindings.findChildViewById(view, R.id.tv_s5_details) != null) {
                                                missingId = R.id.tv_select_wallpapers;
                                                TextView selectWallpapersText = ViewBindings.findChildViewById(view,
                                                    R.id.tv_select_wallpapers);
                                                if (selectWallpapersText != null) {
                                                  missingId = R.id.tv_time;
                                                  TextView timeText = ViewBindings.findChildViewById(view, R.id.tv_time);
                                                  if (timeText != null) {
                                                    missingId = R.id.tv_time_delay;
                                                    if (ViewBindings.findChildViewById(view, R.id.tv_time_delay) != null) {
                                                      missingId = R.id.tv_time_delay_details;
                                                      if (ViewBindings.findChildViewById(view, R.id.tv_time_delay_details) != null) {
                                                        missingId = R.id.view;
                                                        if (ViewBindings.findChildViewById(view, R.id.view) != null) {
                                                          // The only success exit. The preferences object is
                                                          // assigned after the binding, so a failed check
                                                          // leaves both unset.
                                                          fragment.binding = FragmentAutoChangerMainBinding.bind(view);
                                                          fragment.preferences = appComponent.providePreferencesProvider.get();
                                                          return;
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
              // Reached when the app bar checks passed but a root-level check failed. It skips the
              // app bar throw and goes to the root throw, so missingId is the id reported.
              break lookup;
            }
          }
        }
        // Reached only when one of btn_save, iv_back or tv_heading was not found inside the app
        // bar.
        String resourceName = appBar.getResources().getResourceName(missingAppBarId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // Reached in two ways: appbar itself was absent, so missingId is still R.id.appbar and the app
    // bar block was skipped, or a root check failed and break lookup jumped here.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Sets only the wallpaper manager; no layout is inflated for this fragment.
   */
  @Override
  public final void inject(AddWallpaperToAutoChangerFragment fragment) {
    fragment.wallpaperManager = appComponent.provideWallpaperManagerProvider.get();
  }

  /**
   * Sets only the wallpaper manager; no view checks can fail here.
   */
  @Override
  public final void accept(WallpapersListFragment fragment) {
    fragment.wallpaperManager = appComponent.provideWallpaperManagerProvider.get();
  }

  /**
   * Inflates fragment_v_p_wallpaper_list and requires placeholder, vp_progress and wallpaper_rv,
   * in that order, before storing the binding. This method makes no cast on the root view, so any
   * root type is accepted.
   */
  @Override
  public final void inject(HomeWallpapersFragment fragment) {
    fragment.wallpaperManager = appComponent.provideWallpaperManagerProvider.get();
    Activity activity = activityContext.activity;
    View view = ((MainActivity) activity).getLayoutInflater().inflate(R.layout.fragment_v_p_wallpaper_list, null, false);
    // Starts with the placeholder check. If it is absent, the message names R.id.placeholder and
    // the later lookups never run.
    int missingId = R.id.placeholder;
    ImageFilterView placeholder = ViewBindings.findChildViewById(view, R.id.placeholder);
    if (placeholder != null) {
      missingId = R.id.vp_progress;
      if (ViewBindings.findChildViewById(view, R.id.vp_progress) != null) {
        missingId = R.id.wallpaper_rv;
        RecyclerView wallpaperList = ViewBindings.findChildViewById(view, R.id.wallpaper_rv);
        if (wallpaperList != null) {
          fragment.binding = FragmentVPWallpaperListBinding.bind(view);
          return;
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Sets the wallpaper manager and a new CollectionsAdapter, then fetches the preferences object
   * into a local only. No layout is inflated.
   */
  @Override
  public final void inject(VPCollectionsListFragment fragment) {
    fragment.wallpaperManager = appComponent.provideWallpaperManagerProvider.get();
    fragment.collectionsListAdapter = new CollectionsAdapter();
    WallpaperActionListener preferences = appComponent.providePreferencesProvider.get();
  }

  /**
   * Sets the wallpaper manager, then the preferences object, then a new CollectionAdapter. This is
   * a different adapter type from the CollectionsAdapter given to the collection list fragments.
   */
  @Override
  public final void accept(WallpaperOpenFragment fragment) {
    fragment.wallpaperManager = appComponent.provideWallpaperManagerProvider.get();
    fragment.preferences = appComponent.providePreferencesProvider.get();
    fragment.collectionAdapter = new CollectionAdapter();
  }

  /**
   * Delegates to the activity component, so fragments get the same view-model factory setup as
   * their activity.
   */
  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return activityContext.getHiltInternalFactoryFactory();
  }

  /**
   * Empty override: calling it has no effect.
   */
  @Override
  public final void execute() {
  }
}
