/*
 * Drives the app under Robolectric the way a user and the phone would, so tests can be written as
 * a sequence of clicks, typing and checks. start() and follow() keep a stack of
 * ActivityControllers with a parallel list of the intents that started each one. New activities
 * are pushed and run through their lifecycle, finished ones are popped and their results handed to
 * the activity below, and the CLEAR_TASK and CLEAR_TOP flags are honoured. Every action ends with
 * settle(), which runs the main looper, background tasks and pending network calls until the app
 * is quiet. screen(), view(), click(), type() and row() work on the dialog on top when one shows,
 * otherwise on the current activity's window. Each driver resets the stub server and the app's
 * static state, so one should be created per test.
 */
package com.fenvarix.bemedispa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.stubserver.SpaServer;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app under Robolectric as a phone would: starts an activity, follows the activities it
 * starts (and hands results back), waits for background work, reads what the screen shows and
 * applies user actions (click by id name or text, type into a field, pick a row, back).
 */
public class AppDriver {

    /**
     * The stub backend, reset for every new driver; tests read its stored records and set its
     * failing flag.
     */
    public final SpaServer server;
    /**
     * stack and startedFor always have the same length: entry i of startedFor is the intent
     * follow() used to start stack entry i, or null for activities opened with start(), which then
     * get no result delivered.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> startedFor = new ArrayList<>();
    /**
     * The dialog that back() last dismissed; dialog() skips it even if it is still reported as
     * showing.
     */
    private Dialog handledDialog;
    /** The last request to another app (camera, gallery, ...), and the activity that made it. */
    private Intent outside;
    /**
     * Kept so photo() can hand a result to the activity that asked for a picture, even after other
     * activities were pushed.
     */
    private Activity outsideFrom;

    public AppDriver() throws Exception {
        // Sets every public static boolean field of Keys to false through reflection.
        server = SpaServer.reset();
        // a new app process: no request left pending from an earlier login gate
        for (java.lang.reflect.Field f : com.fenvarix.bemedispa.constants.Keys.class.getFields()) {
            if (f.getType() == boolean.class && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                f.setBoolean(null, false);
            }
        }
        // nor a local broadcast receiver that an earlier run's activities registered
        java.lang.reflect.Field local = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        local.setAccessible(true);
        local.set(null, null);
        // the user allows what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers Picasso's content provider, which gives Picasso its context at startup, so
        // image loading works in the app under test.
        Robolectric.setupContentProvider(PicassoProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
    }

    public Activity start(Class<? extends Activity> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * The intent must name a component in this app; an unknown class becomes an
     * IllegalStateException. No result target is recorded, so this activity's result goes nowhere.
     */
    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            push(Robolectric.buildActivity(cls, intent), null);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return current();
    }

    public Activity current() {
        // The top of the stack, or null once every activity has finished.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the lifecycle a real launch runs: the old top is paused and stopped, then the new one
     * is created, started, resumed and made visible.
     */
    private void push(ActivityController<? extends Activity> c, Intent forResult) {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(c);
        startedFor.add(forResult);
        c.setup();
        c.visible();
    }

    /** Runs the main looper and background tasks until the app is quiet, following new activities. */
    public void settle() {
        // Gives up after 20 s of wall time; otherwise it ends after 6 passes in a row with nothing
        // new, roughly 300 ms at best because of the 50 ms sleep.
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 6) {
            shadowOf(Looper.getMainLooper()).idle();
            if (current() != null) {
                // a frame passes: a sliding drawer moves on
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
                scroll(current().getWindow().getDecorView());
            }
            boolean changed = follow();
            // Any new or finished activity, queued main-looper work, busy AsyncTask pool or
            // running HTTP call starts the quiet count again.
            if (changed || !shadowOf(Looper.getMainLooper()).isIdle() || backgroundBusy()) {
                quiet = 0;
            } else {
                quiet++;
            }
            try {
                // Real time for background threads, which are not driven by the looper, to finish
                // their work.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Calls computeScroll on every view depth first, which lets Scroller-based movement step
     * forward without a real draw.
     */
    private static void scroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scroll(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static boolean backgroundBusy() {
        // Counts AsyncTask work that is running or queued, and HTTP calls running on either
        // Retrofit client's OkHttp dispatcher.
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
                || running(com.fenvarix.bemedispa.retrofit.RetrofitRequest.getRetrofitInstance())
                || running(com.fenvarix.bemedispa.retrofit.RetrofitRequest.getAmazonAWSRetrofitInstance());
    }

    private static boolean running(retrofit2.Retrofit retrofit) {
        return ((okhttp3.OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() > 0;
    }

    /**
     * Handles every activity the app started since the last pass, then removes finished ones;
     * returns whether the stack changed, which resets settle()'s quiet count.
     */
    private boolean follow() {
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Intents without a component or for another package (camera, calendar, browser) are
            // printed and remembered for photo() instead of being started.
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("[outside the app] " + next);
                outside = next;
                outsideFrom = current();
                continue;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                // drop(0) empties the stack, so the new activity becomes the only one.
                drop(0); // a new task: the activities under it are gone
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && bringBack(next)) {
                changed = true;
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                // The starting intent is recorded so a result can be delivered when the activity
                // finishes.
                push(Robolectric.buildActivity(cls, next), next);
                changed = true;
            } catch (Exception e) {
                // An activity that cannot be built is printed and skipped, so the rest of the
                // started activities are still handled.
                System.out.println("[cannot start] " + next + ": " + e);
            }
        }
        // drop finished activities, handing their results to the one below
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing()) {
                ActivityController<? extends Activity> c = stack.remove(i);
                Intent started = startedFor.remove(i);
                // After the removal, i equals the new size only when the removed activity was the
                // top.
                boolean wasTop = i == stack.size();
                c.pause().stop().destroy();
                if (i > 0 && started != null) {
                    // The result goes to the activity directly below, with the intent that started
                    // the finished one, which matches how onActivityResult gets its request.
                    shadowOf(stack.get(i - 1).get()).receiveResult(started, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                if (wasTop && !stack.isEmpty()) {
                    // The activity now on top was stopped when the finished one was pushed, so it
                    // is restarted and resumed.
                    stack.get(stack.size() - 1).restart().start().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /**
     * CLEAR_TOP: the activities above the latest one of the intent's class are gone; with
     * SINGLE_TOP that one gets the intent and shows again (else it is started anew).
     */
    private boolean bringBack(Intent next) {
        // Looks for the newest activity of the intent's class, from the top down; with none,
        // follow() starts a new one.
        int at = stack.size() - 1;
        while (at >= 0 && !stack.get(at).get().getClass().getName().equals(next.getComponent().getClassName())) {
            at--;
        }
        if (at < 0) {
            return false;
        }
        boolean single = (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        // With SINGLE_TOP only the activities above it go; without it the match goes too and
        // follow() pushes a new instance. For example, [Home, List, Detail] with CLEAR_TOP for
        // Home and no SINGLE_TOP drops all three, and a new Home is pushed.
        drop(single ? at + 1 : at);
        if (!single) {
            return false;
        }
        // The kept activity gets onNewIntent and comes back to the front.
        stack.get(at).newIntent(next).restart().start().resume();
        return true;
    }

    /** Destroys the activities from index from up (the one on top is paused and stopped first). */
    private void drop(int from) {
        // Only the top activity is running; the ones under it were already stopped by push(), so
        // they are only destroyed.
        boolean top = true;
        for (int i = stack.size() - 1; i >= from; i--) {
            ActivityController<? extends Activity> c = stack.remove(i);
            startedFor.remove(i);
            if (top) {
                c.pause().stop();
                top = false;
            }
            c.destroy();
        }
    }

    /** The dialog on top: the last shown that still shows (a later progress dialog may have closed). */
    private Dialog dialog() {
        // Walks from the newest dialog back and returns the first one that still shows and was not
        // dismissed by back().
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i) != handledDialog) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View root() {
        Dialog d = dialog();
        if (d != null) {
            return d.getWindow().getDecorView();
        }
        return current() == null ? null : current().getWindow().getDecorView();
    }

    /** The visible texts of the screen (the dialog on top if one shows), and the ids of clickable views. */
    public String screen() {
        StringBuilder b = new StringBuilder();
        Activity a = current();
        b.append("== ").append(a == null ? "(no activity)" : a.getClass().getName());
        if (dialog() != null) {
            b.append(" + dialog");
        }
        b.append('\n');
        View r = root();
        if (r != null) {
            describe(r, b);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            b.append("toast: ").append(toast).append('\n');
        }
        return b.toString();
    }

    private void describe(View v, StringBuilder b) {
        // Hidden views and everything under them are left out.
        if (!v.isShown()) {
            return;
        }
        String id = idName(v);
        if (v instanceof DatePicker && id != null) {
            DatePicker p = (DatePicker) v;
            // DatePicker months count from 0, hence +1; the date prints in ISO form, such as
            // 2030-06-18.
            b.append("<").append(id).append("> ").append(java.time.LocalDate.of(p.getYear(), p.getMonth() + 1, p.getDayOfMonth())).append('\n');
            return;
        }
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            String hint = v instanceof EditText && ((TextView) v).getHint() != null ? " (" + ((TextView) v).getHint() + ")" : "";
            // Clickable views with an id show as "[id] text", EditTexts as "<id> text (hint)", and
            // other text is indented by two spaces. Each view ends its own line, so a test can
            // match "Olivia\n" to mean a text that ends in Olivia.
            if (!t.isEmpty() || v instanceof EditText || (v.isClickable() && id != null)) {
                b.append(v.isClickable() && id != null ? "[" + id + "] " : v instanceof EditText ? "<" + id + "> " : "  ").append(t.replace('\n', ' ')).append(hint).append('\n');
            }
        } else if (v.isClickable() && id != null) {
            b.append("[").append(id).append("]\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                describe(g.getChildAt(i), b);
            }
        }
    }

    private static String idName(View v) {
        // Views without an id, or with one not found in the resources, have no name.
        if (v.getId() == View.NO_ID || v.getId() == 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Depth first over shown views; the first view whose id name equals the key, or whose trimmed
     * text matches it ignoring case, wins, so "OK" also finds a button reading "Ok".
     */
    private View find(View v, String key) {
        if (!v.isShown()) {
            return null;
        }
        if (key.equals(idName(v)) || (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(key))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    public View view(String key) {
        View r = root();
        View v = r == null ? null : find(r, key);
        if (v == null) {
            // The message includes the whole screen, so a failing test shows what was there
            // instead.
            throw new AssertionError("no view '" + key + "' on\n" + screen());
        }
        return v;
    }

    public void click(String key) {
        View v = view(key);
        // a row of a list: click it through its list
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof AdapterView && !p.isClickable()) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int pos = list.getPositionForView(p);
                list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                settle();
                return;
            }
            if (p.isClickable() || p == v) {
                if (p.isClickable()) {
                    v = p;
                    break;
                }
            }
        }
        v.performClick();
        settle();
    }

    /** Types into a text field; on a date picker, YYYY-MM-DD sets its date as spinning it would. */
    public void type(String id, String text) {
        View v = view(id);
        if (v instanceof DatePicker) {
            // The text must be an ISO date such as 2030-06-18; the month is turned into
            // DatePicker's 0-based month.
            java.time.LocalDate day = java.time.LocalDate.parse(text);
            ((DatePicker) v).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        } else {
            ((TextView) v).setText(text);
        }
        settle();
    }

    /** Picks row n of the first list shown (a dialog's list if a dialog shows). */
    public void row(int n) {
        View list = firstList(root());
        if (list == null) {
            throw new AssertionError("no list on\n" + screen());
        }
        if (list instanceof AdapterView) {
            AdapterView<?> l = (AdapterView<?>) list;
            // Child views are indexed from the first visible row: with row 2 visible first, row 3
            // is child 1.
            View child = l.getChildAt(n - l.getFirstVisiblePosition());
            l.performItemClick(child, n, l.getItemIdAtPosition(n));
        } else {
            RecyclerView rv = (RecyclerView) list;
            // A RecyclerView row must be bound to a view holder; otherwise the call fails with an
            // AssertionError.
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) {
                throw new AssertionError("no row " + n);
            }
            h.itemView.performClick();
        }
        settle();
    }

    /**
     * Depth first, returning the first shown AdapterView or RecyclerView.
     */
    private View firstList(View v) {
        if (v == null || !v.isShown()) {
            return null;
        }
        if (v instanceof AdapterView || v instanceof RecyclerView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = firstList(g.getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    public void back() {
        Dialog d = dialog();
        // A dialog on top is dismissed instead of the activity going back, as the back key would
        // do.
        if (d != null) {
            d.dismiss();
            handledDialog = d;
        } else if (current() != null) {
            current().onBackPressed();
        }
        settle();
    }

    /** Applies one action: click:KEY, type:ID=TEXT (a date picker: type:ID=YYYY-MM-DD), row:N, back, photo, push:TYPE:MESSAGE|key=value. */
    public void act(String action) {
        String a = action.trim();
        if (a.equals("back")) {
            back();
        } else if (a.startsWith("click:")) {
            click(a.substring(6));
        } else if (a.startsWith("type:")) {
            int eq = a.indexOf('=');
            type(a.substring(5, eq), a.substring(eq + 1));
        } else if (a.startsWith("row:")) {
            row(Integer.parseInt(a.substring(4)));
        } else if (a.equals("photo")) {
            photo();
        } else if (a.startsWith("push:")) {
            String[] p = a.substring(5).split("\\|");
            int c = p[0].indexOf(':');
            push(p[0].substring(0, c), p[0].substring(c + 1), java.util.Arrays.copyOfRange(p, 1, p.length));
        } else {
            throw new IllegalArgumentException("unknown action " + a);
        }
    }

    /**
     * Delivers a push as the device's push service would: starts the app's messaging service that
     * the manifest names for com.google.firebase.MESSAGING_EVENT, with the push's fields ("type",
     * "message", and "key=value" fields such as push_id, image, button, link).
     * Action: push:TYPE:MESSAGE|key=value|key=value
     */
    public void push(String type, String message, String... fields) {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("type", type).putExtra("message", message);
        for (String f : fields) {
            // Each field is split at its first '=', and both key and value are trimmed.
            i.putExtra(f.substring(0, f.indexOf('=')).trim(), f.substring(f.indexOf('=') + 1).trim());
        }
        try {
            // The service is found through the package manager by the intent's action and package,
            // then created, given one start command and destroyed, as one delivery would run.
            Class<? extends android.app.Service> cls = Class.forName(app.getPackageManager().resolveService(i, 0).serviceInfo.name)
                    .asSubclass(android.app.Service.class);
            Robolectric.buildService(cls, i).create().startCommand(0, 1).destroy();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** The camera or gallery app asked for last hands back its picture (stubs/photos). */
    public void photo() {
        try {
            // Answers the last outside request with RESULT_OK and the picture that PhotoApps makes
            // for it, delivered to the activity that asked; a request must have been made first.
            shadowOf(outsideFrom).receiveResult(outside, Activity.RESULT_OK, com.fenvarix.stubphotos.PhotoApps.answer(outsideFrom, outside));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        outside = null;
        settle();
    }

    /** Saves a PNG of the current screen (and its dialog). */
    public void screenshot(String path) throws Exception {
        View decor = current().getWindow().getDecorView();
        // A size of at least 1 pixel each way, because a bitmap cannot be made with zero width or
        // height.
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        decor.draw(c);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            c.save();
            // The dialog is drawn centred over the activity: a 1080-wide screen and a 900-wide
            // dialog leave 90 pixels on each side.
            c.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(c);
            c.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
