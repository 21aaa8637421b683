package com.bramevio.whodidit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.bramevio.whodidit.ui.splash.SplashActivity;
import com.github.lukaspili.reactivebilling.ReactiveBilling;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import updateserver.UpdateServer;

/**
 * The host's part of a phone under Robolectric: it starts the app's activities as Android would, lets the app
 * settle, reads the screen and acts on it. The start (AppStart) and the tests drive the app through it.
 */
public class Phone {
  public final MysteriaApplication app = (MysteriaApplication) RuntimeEnvironment.getApplication();
  private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
  /** Intents sent to other apps (store, share, e-mail). */
  public final List<Intent> outside = new ArrayList<>();
  private String updateUrl;
  /** What stopped the app: an exception no code caught on the main thread, as a phone shows "has stopped". */
  private Throwable stopped;

  /** A phone with an e-mail app, on a server with no games, in a store where nothing is paid. */
  public Phone() {
    db().child("games").removeValue(null);
    ReactiveBilling.PAID.clear();
    ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
    IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataScheme("mailto");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, filter);
    Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> stopped = e);
  }

  /** The update server this phone asks offers the latest version and forces an update below the lowest. */
  public Phone updates(String latest, String lowest) {
    try {
      updateUrl = UpdateServer.start(latest, lowest, "https://store.example/whodidit", 86400);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    return this;
  }

  public Phone start() {
    return open().settle();
  }

  /** Launches the splash as the launcher does, without letting the app run on. */
  public Phone open() {
    if (updateUrl == null) updates(System.getProperty("latest", "3.1.3"), System.getProperty("lowest", "3.0.0"));
    System.setProperty("whodidit.updateUrl", updateUrl);
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    launch(new Intent(app, SplashActivity.class));
    return this;
  }

  public Activity activity() {
    return activities.get(activities.size() - 1).get();
  }

  public DatabaseReference db() {
    return FirebaseDatabase.getInstance().getReference();
  }

  /** This phone has seen the tutorial and applied the privacy settings, under this device id. */
  public Phone known(String deviceId) {
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("KEY_TUTORIAL_COMPLETE", true)
        .putBoolean("KEY_APPLIED_PRIVACY_CHANGES", true).putString("KEY_DEVICE_ID", deviceId).commit();
    return this;
  }

  /**
   * Starts the app on phone-1 in game 12345 of the free theme at this round, every character taken: phone-1 plays
   * the gardener, phone-2 the niece, phone-3 the vicar; the host is phone-1 or phone-2.
   */
  public Phone inGame(String round, boolean host) {
    known("phone-1");
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("KEY_GAME_TOKEN", "12345").commit();
    write("games/12345", ("{'active': true, 'host': '" + (host ? "phone-1" : "phone-2") + "', 'multiplayer': true,"
        + " 'name': 'Garden party', 'location': 'The lawn', 'time': 1900000000, 'round': '" + round + "',"
        + " 'theme': 'garden', 'size': '3', 'token': '12345', 'characters': {'gardener': {'device': 'phone-1', 'name': 'Ann'},"
        + " 'niece': {'device': 'phone-2', 'name': 'Ben'}, 'vicar': {'device': 'phone-3', 'name': 'Cat'}},"
        + " 'devices': {'phone-1': 'gardener', 'phone-2': 'niece', 'phone-3': 'vicar'}}").replace('\'', '"'));
    return start();
  }

  @SuppressWarnings("unchecked")
  private void launch(Intent intent) {
    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) closeAll();
    try {
      Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      activities.add(Robolectric.buildActivity(type, intent).setup());
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(e);
    }
  }

  private void closeAll() {
    for (int i = activities.size() - 1; i >= 0; i--) activities.get(i).pause().stop().destroy();
    activities.clear();
  }

  /** Runs the main looper and waits for background work until nothing has happened for a while. */
  public Phone settle() {
    for (int quiet = 0; quiet < 8; ) {
      ShadowLooper looper = shadowOf(Looper.getMainLooper());
      boolean busy = !looper.isIdle();
      looper.idleFor(Duration.ofMillis(100));
      if (stopped != null) throw new AssertionError("the app stopped", stopped);
      View decor = activities.isEmpty() ? null : activity().getWindow().getDecorView();
      if (decor != null && decor.getWidth() > 0) decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
      // Robolectric hands back the newest start first; Android opens them in the order they were started.
      List<Intent> started = new ArrayList<>();
      for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) started.add(0, next);
      for (Intent next : started) {
        if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) launch(next);
        else outside.add(next);
      }
      if (!started.isEmpty()) {
        // the app moved on
      } else if (activities.size() > 1 && activity().isFinishing()) {
        activities.remove(activities.size() - 1).pause().stop().destroy();
        activities.get(activities.size() - 1).resume();
      } else if (!busy) {
        quiet++;
        sleep();
        continue;
      }
      quiet = 0;
    }
    return this;
  }

  private static void sleep() {
    try {
      Thread.sleep(40);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  private List<View> roots() {
    List<View> roots = new ArrayList<>();
    roots.add(activity().getWindow().getDecorView());
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog.isShowing() && owner(dialog.getContext()) == activity()) roots.add(dialog.getWindow().getDecorView());
    }
    return roots;
  }

  /** The activity a dialog was made in: only the front activity's dialogs show. */
  private static Context owner(Context context) {
    while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
    return context;
  }

  private static void shown(View view, List<View> into) {
    if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
    into.add(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shown(((ViewGroup) view).getChildAt(i), into);
    }
  }

  private String name(View view) {
    try {
      return view.getId() > 0 ? app.getResources().getResourceEntryName(view.getId()) : null;
    } catch (RuntimeException e) {
      return null;
    }
  }

  /** What the screen shows: each visible view's id and text, dialogs after the activity, then the latest toast. */
  public String screen() {
    StringBuilder out = new StringBuilder();
    for (View root : roots()) {
      out.append(root == activity().getWindow().getDecorView() ? "[" + activity().getClass().getSimpleName() + "]" : "[dialog]");
      List<View> views = new ArrayList<>();
      shown(root, views);
      for (View v : views) {
        String text = text(v);
        if (name(v) == null && text.isEmpty()) continue;
        out.append("\n  ").append(name(v) == null ? "-" : name(v)).append(text.isEmpty() ? "" : ": " + text)
            .append(v.isEnabled() ? "" : " (disabled)")
            .append(v instanceof Checkable && ((Checkable) v).isChecked() ? " (checked)" : "");
      }
      out.append("\n");
    }
    if (ShadowToast.getTextOfLatestToast() != null) out.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append("\n");
    for (Intent intent : outside) out.append("[sent outside] ").append(intent).append(" ").append(intent.getExtras()).append("\n");
    return out.toString();
  }

  public void print(String label, File png) {
    System.out.println("== " + label + " ==\n" + screen());
    outside.clear();
    try {
      View decor = activity().getWindow().getDecorView();
      Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
      for (View root : roots()) root.draw(new Canvas(bitmap));
      try (FileOutputStream file = new FileOutputStream(png)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
      }
    } catch (Throwable e) {
      System.out.println("(no picture: " + e + ")");
    }
  }

  /** The visible view with this id name, or else with this text or description; dialogs first. */
  public View find(String idOrText) {
    List<View> views = new ArrayList<>();
    List<View> roots = roots();
    for (int i = roots.size() - 1; i >= 0; i--) shown(roots.get(i), views);
    for (View v : views) if (idOrText.equals(name(v))) return v;
    for (View v : views) if (idOrText.equals(text(v))) return v;
    throw new AssertionError("no view " + idOrText + " on\n" + screen());
  }

  /** A text view's text, or else the view's description. */
  private static String text(View view) {
    CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
    return text == null ? "" : text.toString().trim();
  }

  public Phone tap(String idOrText) {
    View view = find(idOrText);
    List<View> inside = new ArrayList<>();
    shown(view, inside);
    for (View v : inside) if (v.hasOnClickListeners()) { view = v; break; }
    while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
    // As on a touch screen, the first tap on a field that takes focus in touch mode focuses it instead of clicking.
    if (view.isFocusableInTouchMode() && !view.isFocused()) view.requestFocus();
    else if (view.isEnabled()) view.performClick();
    return settle();
  }

  public Phone type(String id, String text) {
    ((EditText) find(id)).setText(text);
    return settle();
  }

  public Phone back() {
    activity().onBackPressed();
    return settle();
  }

  public Phone drawer() {
    ((DrawerLayout) activity().findViewById(R.id.drawer)).openDrawer(GravityCompat.START);
    return settle();
  }

  /** Picks a drawer item, or else an options menu item, by id. */
  public Phone menu(String id) {
    int res = app.getResources().getIdentifier(id, "id", app.getPackageName());
    NavigationView nav = activity().findViewById(R.id.navView);
    Menu drawer = nav == null ? null : nav.getMenu();
    if (drawer != null && drawer.findItem(res) != null) drawer.performIdentifierAction(res, 0);
    else shadowOf(activity()).clickMenuItem(res);
    return settle();
  }

  /** What the stand-in server holds at this path, read as another phone would. */
  public Object value(String path) {
    Object[] value = {null};
    db().child(path).addListenerForSingleValueEvent(snapshot -> value[0] = snapshot.getValue());
    settle();
    return value[0];
  }

  /** Writes a JSON value at a path of the stand-in database, as another phone would through the server. */
  public Phone write(String path, String json) {
    try {
      db().child(path).setValue(new ObjectMapper().readValue(json, Object.class), null);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    return settle();
  }

  /** Starts the app again on the same phone, or on a new one whose settings and notes are gone. */
  public Phone restart(boolean newPhone) {
    closeAll();
    if (newPhone) {
      PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
      app.deleteDatabase("mysteria.db");
    }
    app.setUpComponent();
    return start();
  }

  /** One step of a steps file; $GAME stands for the code of the game this phone is in. */
  public Phone step(String line) {
    line = line.replace("$GAME", PreferenceManager.getDefaultSharedPreferences(app).getString("KEY_GAME_TOKEN", ""));
    String[] word = line.trim().split("\\s+", 3);
    switch (word[0]) {
      case "tap": return tap(line.trim().substring(4).trim());
      case "type": return type(word[1], word.length > 2 ? word[2] : "");
      case "back": return back();
      case "drawer": return drawer();
      case "menu": return menu(word[1]);
      case "wait": return settle();
      case "db": return write(word[1], word[2]);
      case "restart": return restart("new".equals(word[1]));
      default: throw new IllegalArgumentException("unknown step: " + line);
    }
  }
}
