/*
 * Hosts an adapter in a RecyclerView inside a bare Activity and pumps the main looper so rows lay
 * out. It then drives data changes and taps through the real row views and checks what the
 * listeners receive. The row index read with getChildAt matches the adapter position, because
 * every row the tests use is on screen. One test covers a data-binding adapter's refresh, addAll
 * and click listeners. The other covers a choice adapter's checks, disabled rows and its
 * all-checked callback.
 */
package com.quarero.healthclass.base.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.bean.TimedShut;
import com.quarero.healthclass.databinding.ItemTimedListBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list adapters: rows bound through their variable, listeners given the tapped row's position
 * and item, and the choice adapter's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {

    /**
     * Idling the looper lets the RecyclerView measure and lay out, so getChildAt returns bound
     * rows.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView;
    }

    private static TimedShut timedShut(String name) {
        TimedShut timedShut = new TimedShut();
        timedShut.setName(name);
        return timedShut;
    }

    @Test
    public void rowsAreBoundThroughTheVariableAndListenersGetPositionAndItem() {
        // Rows use item_timed_list, whose tvDeviceName shows the item's name; it is read back
        // through the row's binding below.
        DataBindingRecyclerAdapter<TimedShut> adapter = new DataBindingRecyclerAdapter<>(null, R.layout.item_timed_list, 27);
        RecyclerView recyclerView = show(adapter);
        final List<String> calls = new ArrayList<>();
        // Listeners are set after setAdapter, as the screens do.
        adapter.setOnItemClickListener((position, item) -> calls.add("click " + position + " " + item.getName()));
        adapter.setOnLongClickListener((position, item) -> calls.add("long " + position + " " + item.getName()));
        adapter.addOnItemChildViewClickListener(R.id.rb_light, (position, item) -> calls.add("child " + position + " " + item.getName()));
        List<TimedShut> page = new ArrayList<>(Arrays.asList(timedShut("10分钟"), timedShut("20分钟")));
        // Clearing the caller's list after refresh must not drop rows, because the count of 3
        // below requires the adapter to keep its own copy.
        adapter.refresh(page);
        page.clear();
        adapter.addAll(Arrays.asList(timedShut("30分钟")));
        // Idle so the row appended by addAll is laid out before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, recyclerView.getChildCount());
        View row = recyclerView.getChildAt(1);
        assertEquals("20分钟", ((ItemTimedListBinding) DataBindingUtil.getBinding(row)).tvDeviceName.getText().toString());
        // Each listener gets the adapter position and the item: row 1 holds "20分钟" and row 2 holds
        // "30分钟", the row addAll appended.
        row.performClick();
        // performLongClick returns true only when the long-click listener consumed the event.
        assertTrue(row.performLongClick());
        recyclerView.getChildAt(2).findViewById(R.id.rb_light).performClick();
        assertEquals(Arrays.asList("click 1 20分钟", "long 1 20分钟", "child 2 30分钟"), calls);

        // refresh(null) empties the adapter instead of throwing.
        adapter.refresh(null);
        assertEquals(0, adapter.getItemCount());
    }

    /**
     * True if the view is a checked CheckBox or has one among its descendants, wherever the row
     * layout places it.
     */
    private static boolean isChecked(View row) {
        if (row instanceof CheckBox) {
            return ((CheckBox) row).isChecked();
        }
        boolean checked = false;
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                checked |= isChecked(((ViewGroup) row).getChildAt(i));
            }
        }
        return checked;
    }

    @Test
    public void choiceAdapterSelectsAllUnselectsAllAndCountsRowTapsButNotDisabledRows() {
        // Rows of OverProgram; the third is marked disabled below so that selection skips it.
        ChoiceRecyclerAdapter<OverProgram> adapter = new ChoiceRecyclerAdapter<>(null, R.layout.item_program_download, 21);
        RecyclerView recyclerView = show(adapter);
        final List<Boolean> allChecked = new ArrayList<>();
        // Records isAllChecked each time the check state changes, and ignores type.
        adapter.setOnCheckChangeListener((isAllChecked, type) -> allChecked.add(isAllChecked));
        List<OverProgram> programs = Arrays.asList(new OverProgram(), new OverProgram(), new OverProgram());
        programs.get(2).setDisabled(true);
        adapter.refresh(programs);
        shadowOf(Looper.getMainLooper()).idle();

        // selectAll checks only the two enabled rows: the count is 2 and the disabled row's box
        // stays clear.
        adapter.selectAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapter.getCheckedCount());
        assertEquals(programs.subList(0, 2), adapter.getSelectedData());
        assertTrue(isChecked(recyclerView.getChildAt(1)));
        assertFalse(isChecked(recyclerView.getChildAt(2)));

        adapter.unselectAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adapter.getCheckedCount());
        assertFalse(isChecked(recyclerView.getChildAt(1)));

        // Tapping row 1 checks it, and tapping the disabled row 2 changes nothing and fires no
        // callback.
        recyclerView.getChildAt(1).performClick();
        recyclerView.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(programs.get(1)), adapter.getSelectedData());
        assertTrue(isChecked(recyclerView.getChildAt(1)));
        assertFalse(isChecked(recyclerView.getChildAt(2)));
        // Row 0 completes the enabled rows, so the callbacks run true (selectAll), false
        // (unselectAll), false (row 1), true (row 0).
        recyclerView.getChildAt(0).performClick();
        assertEquals(Arrays.asList(true, false, false, true), allChecked);

        // New data starts unchecked.
        adapter.addAll(Arrays.asList(new OverProgram()));
        // addAll resets the checks, so the count is 0 even though rows 0 and 1 were checked.
        assertEquals(0, adapter.getCheckedCount());
    }
}
