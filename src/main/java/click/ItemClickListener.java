package click;

import android.view.View;

import com.veldara.laibuyi.ui.view.LCFilterPop1View;
import com.veldara.laibuyi.ui.view.LCShareView;

import java.util.HashMap;

import app.dialog.BaseListAdapter;

/**
 * Row taps of the popup lists, chosen by kind: 3 is LCFilterPop1View, 4 is LCShareView. Both hand
 * the tap on to the view's clickCallback, when one is set.
 */
public final class ItemClickListener implements BaseListAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position) {
        switch (kind) {
            case 3: {
                LCFilterPop1View pop = (LCFilterPop1View) target;
                if (pop.clickCallback != null) {
                    // showAt stored the filter row (1 or 2) in anchorX and the tapped group in
                    // anchorY; the receiver reads them as "type" and "action".
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", pop.anchorX + "");
                    map.put("action", pop.anchorY + "");
                    map.put("position", position + "");
                    pop.clickCallback.onAction(map);
                }
                break;
            }
            default: {
                LCShareView shareView = (LCShareView) target;
                // The panel closes and the chosen entry's index goes to the owner.
                shareView.toggle();
                if (shareView.clickCallback != null) {
                    shareView.clickCallback.onAction(position);
                }
                break;
            }
        }
    }
}
