package ir.jalderia.tncFramework.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the activity's support FragmentManager. Every fragment is tagged "layoutId:tag", and the
 * OnAttachAction presets mark older fragments to be popped automatically when the user goes back.
 */
public class TNCFragmentManager {
    // back stack size seen at the last change; a smaller size afterwards means entries were popped
    private static int preStackSize = -1;
    /**
     * Key of the boolean kept in a fragment's arguments; true means the fragment is skipped when
     * the back stack shrinks onto it.
     */
    private static final String IS_POPPED = "state";
    private boolean inProcess = false;
    private FragmentManager mManager;

    public TNCFragmentManager(FragmentActivity activity) {
        mManager = activity.getSupportFragmentManager();

        // this set a listener for working  on poping back Button
        // and assigning pre-defined actions when a frgment is popped
        mManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                // inProcess stops re-entry: popBackStackImmediate inside manageStack fires this
                // listener again.
                if (!inProcess && mManager.getBackStackEntryCount() < preStackSize) {
                    inProcess = true;
                    manageStack();
                    inProcess = false;
                }
                preStackSize = mManager.getBackStackEntryCount();
            }
        });
    }

    /**
     * Returns false and does nothing when the back stack is empty.
     */
    public boolean pop() {
        if (mManager.getBackStackEntryCount() > 0) {
            mManager.popBackStack();
            return true;
        }
        return false;
    }

    public Fragment getMostTopFragment(Integer replaceID) {
        List<Fragment> fragments = mManager.getFragments();

        if (replaceID != null) {
            int cPos = getFirstCollision(fragments, replaceID + ":");
            if (cPos >= 0) {
                return fragments.get(cPos);
            }
        } else {
            return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
        }
        return null;
    }


    // Push Fragment into Stack
    public synchronized void pushFragment(Fragment aFragment, String aTag, int replaceLayoutID, OnAttachAction onAttachAction) {
        // Ensure arguments exist
        if (aFragment.getArguments() == null) {
            aFragment.setArguments(new Bundle());
        }

        FragmentTransaction trans = mManager.beginTransaction();

        if (updateBackStack(aTag, replaceLayoutID, onAttachAction)) {
            // The tag combines the container id and the given tag, e.g. layout 5 and tag "home"
            // give "5:home"; isEqual matches on either half.
            trans.replace(replaceLayoutID, aFragment, replaceLayoutID + ":" + aTag);
            if (onAttachAction != OnAttachAction.DO_NOT_PUSH_THIS_FRG_INTO_STACK)
                trans.addToBackStack(null);
            trans.commit();

            // Runs the commit at once, so getFragments and the back stack count include this
            // fragment before the next push.
            mManager.executePendingTransactions();
        }
    }

    // check whether MangerStack has to pop to handle back action at the Backkey pressed
    private void manageStack() {
        // Fragments currently held by the manager.
        List<Fragment> fragments = mManager.getFragments();
        // keep popping while the top fragment is marked to be popped
        try {
            // The last fragment in getFragments() is treated as the top. The loop stops at the
            // first top fragment that is not marked, or when the back stack is empty.
            while (mManager.getBackStackEntryCount() > 0 && !fragments.isEmpty()
                    && fragments.get(fragments.size() - 1).getArguments().getBoolean(IS_POPPED, false)) {
                mManager.popBackStackImmediate();
                fragments = mManager.getFragments();
            }
        } catch (Exception e) {
        }
    }

    // handles onAttachAction pre-defined code before pushing a fragment and returns
    // true if the fragment has returned to be pushed.
    private boolean updateBackStack(String aTag, int replaceLayoutID, OnAttachAction onAttachAction) {
        try {
            // With an empty back stack or POP_NOTHING, no duplicate check is made and the push
            // always goes ahead.
            if (mManager.getBackStackEntryCount() > 0 && onAttachAction != OnAttachAction.POP_NOTHING) {
                if (onAttachAction == OnAttachAction.CLEAN_BACKSTACK) {
                    mManager.popBackStack(mManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else {
                    List<Fragment> fragments = mManager.getFragments();
                    // get LayoutID Collision position with the fragment to be pushed
                    int cPos = getFirstCollision(fragments, replaceLayoutID + ":");
                    // When the topmost fragment in the same container already has the same tag,
                    // the push is refused and nothing is committed.
                    if (cPos >= 0 && fragments.get(cPos).getTag().equals(replaceLayoutID + ":" + aTag)) {
                        return false;
                    }

                    switch (onAttachAction) {
                        case POP_PRE_FRG_GLOBALLY:
                            // This is the only preset besides CLEAN_BACKSTACK that pops right away
                            // (asynchronously); the others only mark fragments.
                            mManager.popBackStack();
                            break;
                        case POP_PRE_FRG:
                            cPos = getFirstCollision(fragments, replaceLayoutID + ":");
                            if (cPos >= 0) {
                                fragments.get(cPos).getArguments().putBoolean(IS_POPPED, true);
                            }
                            break;
                        case POP_SIMILAR_PRE_FRG_GLOBALLY:
                            cPos = getFirstCollision(fragments, ":" + aTag);
                            if (cPos >= 0) {
                                fragments.get(cPos).getArguments().putBoolean(IS_POPPED, true);
                            }
                            break;
                        case POP_SIMILAR_PRE_FRG:
                            cPos = getFirstCollision(fragments, (replaceLayoutID + ":" + aTag));
                            if (cPos >= 0) {
                                fragments.get(cPos).getArguments().putBoolean(IS_POPPED, true);
                            }
                            break;
                        case POP_UP_TO_SIMILAR_FRG_GLOBALLY:
                            cPos = getFirstCollision(fragments, ":" + aTag);
                            if (cPos >= 0) {
                                for (int i = fragments.size() - 1; i >= cPos; i--) {
                                    fragments.get(i).getArguments().putBoolean(IS_POPPED, true);
                                }
                            }

                            break;
                        case POP_UP_TO_SIMILAR_FRG:
                            cPos = getFirstCollision(fragments, replaceLayoutID + ":" + aTag);
                            if (cPos >= 0) {
                                ArrayList<Integer> pos = getAllCollisions(fragments, replaceLayoutID + ":");
                                // mark the matching fragments to be popped
                                if (pos.size() > 0)
                                    for (int i = pos.size() - 1; i >= 0 && pos.get(i) >= cPos; i--) {
                                        fragments.get(pos.get(i)).getArguments().putBoolean(IS_POPPED, true);
                                    }
                            }
                            break;
                        case POP_ALL_SIMILAR_FRG_GLOBALLY:
                            ArrayList<Integer> pos = getAllCollisions(fragments, ":" + aTag);
                            // mark the matching fragments to be popped
                            if (pos.size() > 0)
                                for (int i = 0; i < pos.size(); i++) {
                                    fragments.get(pos.get(i)).getArguments().putBoolean(IS_POPPED, true);
                                }
                            break;
                        case POP_ALL_SIMILAR_FRG:
                            pos = getAllCollisions(fragments, replaceLayoutID + ":" + aTag);
                            // mark the matching fragments to be popped
                            if (pos.size() > 0)
                                for (int i = 0; i < pos.size(); i++) {
                                    fragments.get(pos.get(i)).getArguments().putBoolean(IS_POPPED, true);
                                }
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception ec) {
        }

        return true;
    }

    /**
     * A pattern starting with ':' matches by tag suffix, one ending with ':' matches by container
     * prefix, and anything else must equal the full tag. For example ":home" and "5:" both match
     * "5:home".
     */
    private boolean isEqual(String str, String lastFragTag) {
        if (str.charAt(0) == ':') {
            return lastFragTag.endsWith(str);
        } else {
            if (str.charAt(str.length() - 1) == ':') {
                return lastFragTag.startsWith(str);
            } else {
                return lastFragTag.equals(str);
            }
        }
    }

    /**
     * Searches from the top of the back stack downward and returns the first matching index, or -1
     * if none matches.
     */
    private int getFirstCollision(List<Fragment> frmList, String lastFragTag) {
        for (int i = frmList.size() - 1; i >= 0; i--) {
            if (isEqual(lastFragTag, frmList.get(i).getTag())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the matching indices in ascending order. All fragments in the given list are
     * examined.
     */
    private ArrayList<Integer> getAllCollisions(List<Fragment> frmList, String lastFragTag) {
        ArrayList<Integer> res = new ArrayList<>(frmList.size());
        int size = frmList.size();
        for (int i = 0; i < size; i++) {
            if (isEqual(lastFragTag, frmList.get(i).getTag())) {
                res.add(i);
            }
        }
        return res;
    }

    /*
        How the back stack is adjusted before a fragment is pushed.

        POP_NOTHING : the back stack is left as it is
        CLEAN_BACKSTACK : all back stack entries are popped
        DO_NOT_PUSH_THIS_FRG_INTO_STACK : the transaction is committed without being added to the back stack
        POP_PRE_FRG_GLOBALLY : the top back stack entry is popped
        The remaining presets mark matching fragments (by layout id, by tag, or both) so that they are
        popped automatically when the user goes back.
    */
    public enum OnAttachAction {
        POP_NOTHING,
        CLEAN_BACKSTACK,
        DO_NOT_PUSH_THIS_FRG_INTO_STACK,
        POP_PRE_FRG_GLOBALLY,
        POP_SIMILAR_PRE_FRG_GLOBALLY,
        POP_UP_TO_SIMILAR_FRG_GLOBALLY,
        POP_PRE_FRG,
        POP_SIMILAR_PRE_FRG,
        POP_UP_TO_SIMILAR_FRG,
        POP_ALL_SIMILAR_FRG_GLOBALLY,
        POP_ALL_SIMILAR_FRG
    }


}
