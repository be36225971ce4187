/*
 * Each instance runs one UI step for a NameListFragment, chosen by taskType. Type 0 empties the
 * lists and the payment image and restarts refresh. Type 1 builds the adapters, the header grid,
 * the config-driven texts and the click handlers. Type 2 toggles the empty icon, type 3 starts an
 * auto refresh, and any other value shows the payment layout. ViewBindTask posts type 1 after
 * binding the fragment's view fields, so every view used here must already be assigned; type 1
 * then posts further ViewBindTask and DataLoadTask steps of its own.
 */
package app.render;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.LockedNameAdapter;
import app.adapter.NameListAdapter;
import decoration.VipInfoProvider;
import app.device.DeviceUtils;
import app.click.ActivityClickListener;
import handlers.SettingsBackClickListener;
import app.model.MenuNode;
import androidx.appcompat.content.res.AppCompatResources;
import app.session.AppConfig2;
import app.util.ActionTask;
import app.util2.AppUtils;

import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DataLoadTask implements Runnable {

    /**
     * Selects the branch in run(); any value outside 0 to 3 falls to the default branch, which
     * ViewBindTask reaches with 4.
     */
    public final int taskType;
    public final NameListFragment owner;

    public DataLoadTask(NameListFragment owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                NameListFragment f = owner;
                // Both item lists and the adapter are cleared before autoRefresh, so the refresh
                // starts from an empty list rather than adding to stale rows.
                f.allItems.clear();
                f.items.clear();
                f.adapter.clearItems();
                f.listContainer.autoRefresh();
                f.headerLayout.setVisibility(View.GONE);
                // toggle() is called only when isShow is true, so a view that is already hidden is
                // left as it is.
                if (f.buyMoreView.isShow) {
                    f.buyMoreView.toggle();
                }
                f.paymentLayout.setVisibility(View.GONE);
                f.paymentImage.setImageBitmap(null);
                break;
            }
            case 1: {
                NameListFragment f = owner;
                // Each run of this branch builds a new adapter from the fragment's context, item
                // listener and listType, replacing any earlier one, and attaches it to the list
                // container on the next line.
                f.adapter = new NameListAdapter(f.getContext(), f.itemActionListener, f.listType);
                f.listContainer.setUpRecyclerView(f.adapter);
                // The no-data view is created first so that its button can be hidden; the null
                // check skips that step if noDataView is still unset.
                f.listContainer.initNoDataView();
                if (f.listContainer.noDataView != null) {
                    f.listContainer.noDataView.button.setVisibility(View.GONE);
                }
                // List type 4 has load-more switched off on the refresh layout.
                if (f.listType == 4) {
                    f.listContainer.refreshLayout.setEnableLoadMore(false);
                }
                // The header grid shows keyword tags four per row; the decoration gets the same
                // column count and a 12 dp spacing converted to pixels.
                f.headerAdapter = new LockedNameAdapter(f.getContext());
                f.recyclerView.setAdapter(f.headerAdapter);
                f.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                f.recyclerView.addItemDecoration(new VipInfoProvider(4, AppUtils.dpToPx(f.getContext(), 12)));
                // With a refresh pending, this branch only posts type 3 to autoRefresh and skips
                // the mask image, the layout listeners and the config text below.
                if (f.pendingRefresh) {
                    f.listContainer.post(new DataLoadTask(owner, 3));
                } else {
                // The file name is appended directly to the directory string returned by
                // getOrCreateDir, with no separator added here.
                String filePath = AppUtils.getOrCreateDir(f.getContext(), "lc_nm") + "lc_name_mask.jpg";
                // reuse the mask image cached on disk if present
                if (new File(filePath).exists()) {
                    f.paymentImage.setImageDrawable(Drawable.createFromPath(filePath));
                } else {
                    // Without a cached mask, ViewResetTask type 3 adds ten placeholder items on a
                    // new thread, and a global layout listener is given the file path.
                    new Thread(new ViewResetTask(owner, 3)).start();
                    f.listContainer.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutOnceListener(owner, filePath));
                }
                    // ViewBindTask type 3 sets margins by screen height and then posts
                    // DataLoadTask type 4, which shows the payment layout.
                    f.titleText.post(new ViewBindTask(owner, 3));
                f.actionButton.getViewTreeObserver().addOnGlobalLayoutListener(new ShowLoadingOnLayoutListener(owner));
                }
                // The three filter types read the same JSON shape from different AppConfig2
                // objects. key_point strings become the highlight words, keyword strings become
                // tag items, and desc1 and desc2 fill the title and notice texts. Any other
                // filterType, or a pending refresh, skips all three blocks.
                if (f.filterType == "sw" && !f.pendingRefresh) {
                    try {
                        final JSONObject contentObject = AppConfig2.getInstance().swConfig;
                        final JSONArray highlightArray = contentObject.getJSONArray("key_point");
                        final JSONArray itemsArray = contentObject.getJSONArray("keyword");
                        final String[] chars = new String[highlightArray.length()];
                        final ArrayList<MenuNode> items = new ArrayList<>();
                        for (int i = 0; i < highlightArray.length(); i++) {
                            chars[i] = highlightArray.getString(i);
                        }
                        for (int i = 0; i < itemsArray.length(); i++) {
                            MenuNode item = new MenuNode();
                            item.text = itemsArray.getString(i);
                            // alternate the background every row of four
                            boolean isGold = (i / 4) % 2 == 1;
                            item.icon = isGold ? AppCompatResources.getDrawable(f.getContext(), R.drawable.mmlb_k2) : AppCompatResources.getDrawable(f.getContext(), R.drawable.mmlb_k1);
                            items.add(item);
                        }
                        f.titleText.setText(DeviceUtils.highlightKeywords(f.getContext(), contentObject.getString("desc1"), chars));
                        f.noticeText.setText(DeviceUtils.highlightKeywords(f.getContext(), contentObject.getString("desc2"), chars));
                        // The finished tag list is handed to ActionTask type 11 through a Handler
                        // on the main looper.
                        new Handler(Looper.getMainLooper()).post(new ActionTask(owner, 11, items));
                    } catch (JSONException jsonException) {
                        // A missing key or a wrong type stops the rest of the block: any texts set
                        // before the failure stay, and no item list is posted.
                        jsonException.getMessage();
                    }
                    // This runs even after a JSON failure; ViewBindTask type 4 sizes the header
                    // grid to two rows of tags.
                    f.recyclerView.post(new ViewBindTask(owner, 4));
                } else if (f.filterType == "bz" && !f.pendingRefresh) {
                    try {
                        final JSONObject contentObject = AppConfig2.getInstance().bzConfig;
                        final JSONArray highlightArray = contentObject.getJSONArray("key_point");
                        final JSONArray itemsArray = contentObject.getJSONArray("keyword");
                        final String[] chars = new String[highlightArray.length()];
                        final ArrayList<MenuNode> items = new ArrayList<>();
                        for (int i = 0; i < highlightArray.length(); i++) {
                            chars[i] = highlightArray.getString(i);
                        }
                        for (int i = 0; i < itemsArray.length(); i++) {
                            MenuNode item = new MenuNode();
                            item.text = itemsArray.getString(i);
                            boolean isGold = (i / 4) % 2 == 1;
                            item.icon = isGold ? AppCompatResources.getDrawable(f.getContext(), R.drawable.mmlb_k2) : AppCompatResources.getDrawable(f.getContext(), R.drawable.mmlb_k1);
                            items.add(item);
                        }
                        f.titleText.setText(DeviceUtils.highlightKeywords(f.getContext(), contentObject.getString("desc1"), chars));
                        f.noticeText.setText(DeviceUtils.highlightKeywords(f.getContext(), contentObject.getString("desc2"), chars));
                        new Handler(Looper.getMainLooper()).post(new ActionTask(owner, 11, items));
                    } catch (JSONException jsonException) {
                        jsonException.getMessage();
                    }
                    f.recyclerView.post(new ViewBindTask(owner, 4));
                } else if (f.filterType == "all" && !f.pendingRefresh) {
                    try {
                        final JSONObject contentObject = AppConfig2.getInstance().allConfig;
                        final JSONArray highlightArray = contentObject.getJSONArray("key_point");
                        final JSONArray itemsArray = contentObject.getJSONArray("keyword");
                        final String[] chars = new String[highlightArray.length()];
                        final ArrayList<MenuNode> items = new ArrayList<>();
                        for (int i = 0; i < highlightArray.length(); i++) {
                            chars[i] = highlightArray.getString(i);
                        }
                        for (int i = 0; i < itemsArray.length(); i++) {
                            MenuNode item = new MenuNode();
                            item.text = itemsArray.getString(i);
                            boolean isGold = (i / 4) % 2 == 1;
                            item.icon = isGold ? AppCompatResources.getDrawable(f.getContext(), R.drawable.mmlb_k2) : AppCompatResources.getDrawable(f.getContext(), R.drawable.mmlb_k1);
                            items.add(item);
                        }
                        f.titleText.setText(DeviceUtils.highlightKeywords(f.getContext(), contentObject.getString("desc1"), chars));
                        f.noticeText.setText(DeviceUtils.highlightKeywords(f.getContext(), contentObject.getString("desc2"), chars));
                        new Handler(Looper.getMainLooper()).post(new ActionTask(owner, 11, items));
                    } catch (JSONException jsonException) {
                        jsonException.getMessage();
                    }
                    f.recyclerView.post(new ViewBindTask(owner, 4));
                }
                // Click handlers are attached on every run of this branch, whether or not a
                // refresh was pending; each one receives the fragment and a type code.
                f.rootView.findViewById(R.id.lc_filter_btn1).setOnClickListener(new q_2(11, f));
                f.rootView.findViewById(R.id.lc_filter_btn2).setOnClickListener(new ActivityClickListener(14, f));
                f.actionButton.setOnClickListener(new SettingsBackClickListener(10, f));

                // The request callback is bound last, after the adapter has been set on the
                // container.
                f.listContainer.bindListeners(new RequestCallback(owner));
                break;
            }
            case 2: {
                NameListFragment f = owner;
                // A null or empty items list shows the empty icon; any item hides it.
                if (f.items == null || f.items.size() == 0) {
                    f.emptyIcon.setVisibility(View.VISIBLE);
                } else {
                    f.emptyIcon.setVisibility(View.GONE);
                }
                break;
            }
            case 3: {
                NameListFragment f = owner;
                // Type 3 is posted by type 1 when pendingRefresh is set.
                f.listContainer.autoRefresh();
                break;
            }
            default:
                // Reached with type 4 from ViewBindTask type 3 once the margins are set, so the
                // payment layout appears after the layout adjustment.
                owner.paymentLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
