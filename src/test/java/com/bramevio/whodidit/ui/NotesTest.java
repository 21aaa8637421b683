/*
 * Walks the notes page through its lifecycle. An empty save is refused with an error, and a saved
 * note is titled with its number and round. Editing marks a note as edited, a swipe deletes one,
 * and the delete button removes the last. The swipe helper reaches into the list's ItemTouchHelper
 * and fires the swipe callback directly, since the simulated device performs no gesture.
 */
package com.bramevio.whodidit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.bramevio.whodidit.Phone;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

  @Test
  public void addEditDeleteAndSwipeNotes() throws Exception {
    Phone phone = new Phone().inGame("round_1", false).drawer().menu("nav_notes");
    assertTrue(phone.screen().contains("No notes yet"));

    phone.tap("fabAddNote").tap("buttonNoteDialogSave");
    assertEquals("The note cannot be empty", ((EditText) phone.find("editTextNoteDialogContent")).getError().toString());
    phone.type("editTextNoteDialogContent", "The vicar lies").tap("buttonNoteDialogSave");
    // The first note in round one gets number 1 in its title, followed by a time.
    assertTrue(phone.screen().contains("textNoteTitle: #1 - Round 1 at"));
    assertTrue(phone.screen().contains("textNoteContent: The vicar lies"));

    phone.tap("imageNoteEdit").type("editTextNoteDialogContent", "The vicar lied").tap("Update");
    assertTrue(phone.screen().contains("textNoteContent: The vicar lied"));
    assertTrue(phone.screen().contains("textNoteEdited"));

    phone.tap("fabAddNote").type("editTextNoteDialogContent", "Shears in the shed").tap("buttonNoteDialogSave");
    swipe(phone);
    // Leaving the notes page and coming back rebuilds the list, so the swiped note must be gone
    // from the phone's storage and not only from the view.
    phone.drawer().menu("nav_round").drawer().menu("nav_notes");
    assertFalse("the swiped note is gone from the phone", phone.screen().contains("Shears in the shed"));
    assertTrue(phone.screen().contains("The vicar lied"));

    phone.tap("imageNoteEdit").tap("buttonNoteDialogDelete").tap("Delete");
    assertTrue(phone.screen().contains("No notes yet"));
  }

  /** Swipes the first row away through the list's ItemTouchHelper, as its gesture ends. */
  private static void swipe(Phone phone) throws Exception {
    RecyclerView list = (RecyclerView) phone.find("recyclerNotes");
    ItemTouchHelper helper = null;
    // The helper attaches itself as an item decoration; the loop keeps the last such decoration
    // found.
    for (int i = 0; i < list.getItemDecorationCount(); i++) {
      if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
    }
    assertNotNull("a swipe handler is attached", helper);
    // The callback is held in a private field, so it is read through reflection.
    Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
    field.setAccessible(true);
    ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
    RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
    // Movement flags keep swipe directions for the swipe state in bits 8 to 15: for no drag and a
    // left swipe the flags are 4 | 4<<8 = 1028, and 1028 >> 8 & LEFT (4) gives 4, which is
    // nonzero.
    assertTrue("rows swipe left", (callback.getMovementFlags(list, row) >> 8 & ItemTouchHelper.LEFT) != 0);
    callback.onSwiped(row, ItemTouchHelper.LEFT);
    // settle is called so the removal can take effect before the next checks.
    phone.settle();
  }
}
