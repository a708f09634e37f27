/*
 * Checks under Robolectric that fixed numeric resource ids still resolve to the same resources, so
 * code that passes those numbers directly keeps loading the right animations and attributes.
 */
package com.pelratix.job;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.AnimationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The generated R keeps the first commit's ids, which MenuControl uses as bare numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {
    @Test
    public void bareAnimIdsResolveToTheirAnimations() {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        assertEquals(2131034116, R.anim.none);
        assertEquals("none", res.getResourceEntryName(2131034116));
        assertEquals("slide_in_right", res.getResourceEntryName(0x7f050007));
        // loadAnimation throws if the id does not resolve to an animation resource, so the call
        // itself is the check and its result is unused.
        AnimationUtils.loadAnimation(context, 0x7f050007);
        // Indexing the styleable array by its own index constant checks which attribute id the
        // border color entry maps to.
        assertEquals(0x7f010001, R.styleable.CircleImageView[R.styleable.CircleImageView_border_color]);
    }
}
