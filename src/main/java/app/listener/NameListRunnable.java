/*
 * Carries out two name-list actions: kind 0 hides both bottom buttons, and any other kind builds a
 * product record for the chosen nickname and opens payment with it.
 */
package app.listener;

import android.view.View;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import app.model.MenuItem;
import app.session.AppConfig;
import app.session.AppConfig2;
import app.util2.ActivityLauncher;

public final class NameListRunnable implements Runnable {
    public final LCNameListActivity activity;
    public final int kind;

    public NameListRunnable(LCNameListActivity a, int k) {
        this.activity = a;
        this.kind = k;
    }

    @Override
    public final void run() {
        LCNameListActivity a = this.activity;
        int k = this.kind;
        switch (k) {
            case 0:
                a.btnView.setVisibility(View.GONE);
                a.btnViewTwo.setVisibility(View.GONE);
            return;
            default:
            {
                a.getClass();
                // nickGender 1 picks text_87 and anything else picks text_88. The same type is
                // stored in stock.
                String text = a.getString(AppConfig.getInstance().nickGender == 1 ? R.string.text_87 : R.string.text_88);
                // In this record, stock holds the gender, brand the nickname, priceCents the
                // nice-name price from AppConfig2, and origin the display text.
                MenuItem.ProductInfo productInfo = new MenuItem.ProductInfo();
                productInfo.stock = AppConfig.getInstance().nickGender;
                productInfo.brand = AppConfig.getInstance().inputText;
                productInfo.priceCents = AppConfig2.getInstance().niceNamePrice;
                // The origin text is the nickname, a space, the gender text, a newline, then
                // text_543; for example, nickname "Mu" with gender 1 gives "Mu " + text_87 + "\n"
                // + text_543.
                productInfo.origin = AppConfig.getInstance().inputText + " " + text + "\n" + a.getString(R.string.text_543);
                ActivityLauncher.launchPayment(a, 4, 0, 0, "", productInfo);
            }
        }
    }
}
