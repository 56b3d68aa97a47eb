/*
 * Stand-in for the wava view-animation library (not served): each technique hands on to the same
 * one of the AndroidViewAnimations package (com.daimajia.androidanimations:library).
 */
package com.github.hujiaweibujidao.wava;

public enum Techniques {
    BounceInLeft(com.daimajia.androidanimations.library.Techniques.BounceInLeft);

    final com.daimajia.androidanimations.library.Techniques mTechnique;

    Techniques(com.daimajia.androidanimations.library.Techniques technique) {
        mTechnique = technique;
    }
}
