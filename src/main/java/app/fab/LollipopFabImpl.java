/*
 * Supplies a FloatingActionButton's shadow through the platform elevation and StateListAnimator
 * APIs. j builds a StateListAnimator whose states each run an animator set, most of them made by
 * createShadowAnimator. It installs that animator on the button and keeps it in
 * shadowStateAnimator, so a later call rebuilds only while that same animator is still installed.
 * isShadowDisabled and f test the same pair of conditions, so they agree on when the rect inset is
 * derived from the size dimension.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

public final class LollipopFabImpl extends FloatingActionButtonImpl {
    /**
     * Compared by identity in j; starts null.
     */
    public StateListAnimator shadowStateAnimator;

    public LollipopFabImpl(FloatingActionButton floatingActionButton, FloatingActionButton.b_2 shadowDelegate) {
        super(floatingActionButton, shadowDelegate);
    }

    /**
     * Both animators start together: elevation jumps at once (0 ms) while translation Z eases over
     * 100 ms through x. For example, (6, 2) sets elevation 6 immediately and reaches Z 2 after 100
     * ms.
     */
    public final AnimatorSet createShadowAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        FloatingActionButton floatingActionButton = this.q;
        animatorSet.play(ObjectAnimator.ofFloat(floatingActionButton, "elevation", elevation).setDuration(0L)).with(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, translationZ).setDuration(100L));
        animatorSet.setInterpolator(x);
        return animatorSet;
    }

    public final boolean isShadowDisabled() {
        if (((FloatingActionButton.b_2) this.r).this$0.j) {
            return true;
        }
        if (this.b) {
            if (this.q.getSizeDimension() < 0) {
                return true;
            }
        }
        return false;
    }

    @Override public final float e() {
        return this.q.getElevation();
    }

    @Override public final void f(Rect rect) {
        if (((FloatingActionButton.b_2) this.r).this$0.j) {
            super.f(rect);
            return;
        }
        // With b set and a negative size, each side gets half the size's magnitude by integer
        // division: -9 gives (0 - -9) / 2 = 4 on every side. Otherwise all sides are 0.
        int sizeDimension = (this.b && this.q.getSizeDimension() < 0) ? (0 - this.q.getSizeDimension()) / 2 : 0;
        rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
    }

    @Override public final void g() {
    }

    @Override public final void l() {
    }

    @Override public final void h() {
        n();
        throw null;
    }

    @Override public final void m() {
    }

    @Override public final void i(int[] state) {
    }

    @Override
    public final void j(float elevation, float translationZ, float pressedTranslationZ) {
        FloatingActionButton floatingActionButton = this.q;
        // On the first call shadowStateAnimator is null, so this matches only a button that has no
        // state-list animator.
        if (floatingActionButton.getStateListAnimator() == this.shadowStateAnimator) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // A StateListAnimator uses the first matching state spec, so this pressed-Z entry must
            // come before the entries that animate to plain translationZ.
            stateListAnimator.addState(FloatingActionButtonImpl.C, createShadowAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.D, createShadowAnimator(elevation, translationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.E, createShadowAnimator(elevation, translationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.F, createShadowAnimator(elevation, translationZ));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList arrayList = new ArrayList();
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, "elevation", elevation).setDuration(0L));
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            // Here the two animators run one after the other rather than together, ending at
            // translation Z 0.
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(FloatingActionButtonImpl.x);
            stateListAnimator.addState(FloatingActionButtonImpl.G, animatorSet);
            stateListAnimator.addState(FloatingActionButtonImpl.H, createShadowAnimator(0.0f, 0.0f));
            this.shadowStateAnimator = stateListAnimator;
            floatingActionButton.setStateListAnimator(stateListAnimator);
        }
        if (isShadowDisabled()) {
            n();
            throw null;
        }
    }
}
