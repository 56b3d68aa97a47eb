/*
 * Stand-in for the wava view-animation library (not served): it hands on to the YoYo of the
 * AndroidViewAnimations package (com.daimajia.androidanimations:library), which plays the animation.
 */
package com.github.hujiaweibujidao.wava;

import android.view.View;

public class YoYo {
    private final com.daimajia.androidanimations.library.YoYo.AnimationComposer mComposer;

    private YoYo(Techniques technique) {
        mComposer = com.daimajia.androidanimations.library.YoYo.with(technique.mTechnique);
    }

    public static YoYo with(Techniques technique) {
        return new YoYo(technique);
    }

    public YoYo duration(long duration) {
        mComposer.duration(duration);
        return this;
    }

    public YoYoString playOn(View target) {
        return new YoYoString(mComposer.playOn(target));
    }

    public static final class YoYoString {
        private final com.daimajia.androidanimations.library.YoYo.YoYoString mRope;

        YoYoString(com.daimajia.androidanimations.library.YoYo.YoYoString rope) {
            mRope = rope;
        }

        public void stop(boolean reset) {
            mRope.stop(reset);
        }
    }
}
