/*
 * Checks that parceling an ActivityBean drops its view-binding Unbinder: the bean rebuilt from the
 * parcel must return null from getUnbinder().
 */
package com.cs.frozengoods.Bean;

import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityBeanTest {

    @Test
    public void beanHoldingAViewBindingsUnbinderParcelsWithoutIt() {
        ActivityBean bean = new ActivityBean();
        bean.setUnbinder(() -> { });
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is reset to 0 before the bean is read
        // back.
        parcel.setDataPosition(0);
        assertNull(ActivityBean.CREATOR.createFromParcel(parcel).getUnbinder());
        parcel.recycle();
    }
}
