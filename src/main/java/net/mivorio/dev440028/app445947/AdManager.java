/*
 * Holds one static slot per ad network type, all null until assigned, so every instance shares the
 * same networks and the same fallback counter. The dispatch methods forward activity create, pause
 * and resume to each non-null network, always in the same order: ninth, second, sixth, third,
 * eighth, LeadBolt, fourteenth, eleventh, tenth, null, first, fourth, fifth, seventh. As an
 * AdFallbackListener it advances a shared fallback index, looks for a network to use, marks that
 * network as a fallback pointing back at this manager, and shows it inside the child of the ad
 * container that matches the network's priority.
 */
package net.mivorio.dev440028.app445947;

import android.app.Activity;
import android.view.View;

/**
 * All state is static, so resetFallbackIndex or showNextFallback called through any instance moves
 * the one counter that every instance reads.
 */
public final class AdManager implements AdFallbackListener {
    // Build flags
    private static final boolean loggingEnabled = false;
    /**
     * This constant false sets the lower bound passed to Math.max for maxFallbackIndex, and it
     * gates the one branch in showNextFallback that picks a network.
     */
    private static final boolean testMode = false;

    // Network instances
    private static NullAdNetwork nullNetwork = null;

    // Refresh indices
    private static int refreshIndexA = -1;
    private static int refreshIndexB = -1;
    private static int refreshIndexC = -1;
    private static int refreshIndexD = -1;
    private static int refreshIndexE = -1;
    private static int refreshIndexF = 0;
    private static int refreshIndexG = -1;
    private static int refreshIndexH = -1;
    private static int refreshIndexI = -1;
    private static int refreshIndexJ = -1;
    private static int refreshIndexK = -1;
    private static int refreshIndexL = -1;
    private static int refreshIndexM = -1;
    private static int refreshIndexN = -1;
    private static int refreshIndexO = -1;
    private static int refreshIndexP = -1;
    private static int refreshIndexQ = -1;
    private static int refreshIndexR = -1;
    private static int refreshIndexS = -1;
    private static int refreshIndexT = -1;
    private static int refreshIndexU = -1;
    private static int refreshIndexV = -1;
    private static int refreshIndexW = -1;
    private static int refreshIndexX = -1;
    private static int refreshIndexY = -1;
    private static int refreshIndexZ = -1;
    private static int refreshIndexAA = -1;
    private static int refreshIndexAB = -1;

    // Current fallback index
    private static int currentFallbackIndex;

    // Initialized flag
    private static boolean initialized = false;

    // Max fallback index
    private static final int maxFallbackIndex = Math.max(testMode ? 1 : 0, 9);

    // Network instances
    private static SecondAdNetwork secondNetwork = null;
    /**
     * Each slot stays null until assigned. The dispatchers skip null slots, so a network only gets
     * lifecycle calls once it is stored here, as showNextFallback does when it creates LeadBolt.
     */
    private static EighthAdNetwork eighthNetwork = null;
    private static TenthAdNetwork tenthNetwork = null;
    private static FirstAdNetwork firstNetwork = null;
    private static SeventhAdNetwork seventhNetwork = null;
    private static FifthAdNetwork fifthNetwork = null;
    private static FourthAdNetwork fourthNetwork = null;
    private static EleventhAdNetwork eleventhNetwork = null;
    private static NinthAdNetwork ninthNetwork = null;
    private static ThirdAdNetwork thirdNetwork = null;
    private static SixthAdNetwork sixthNetwork = null;
    private static LeadBoltAdNetwork leadBoltNetwork = null;
    private static FourteenthAdNetwork fourteenthNetwork = null;

    // -------------------------
    // Static lifecycle dispatchers
    // -------------------------

    static void dispatchActivityCreate(Activity activity) {
        // Forwards the create event in the fixed order shared with the pause and resume
        // dispatchers. Calling it before any network exists does nothing.
        if (ninthNetwork != null) {
            ninthNetwork.onActivityCreate(activity);
        }
        if (secondNetwork != null) {
            secondNetwork.onActivityCreate(activity);
        }
        if (sixthNetwork != null) {
            sixthNetwork.onActivityCreate(activity);
        }
        if (thirdNetwork != null) {
            thirdNetwork.onActivityCreate(activity);
        }
        if (eighthNetwork != null) {
            eighthNetwork.onActivityCreate(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onActivityCreate(activity);
        }
        if (fourteenthNetwork != null) {
            fourteenthNetwork.onActivityCreate(activity);
        }
        if (eleventhNetwork != null) {
            eleventhNetwork.onActivityCreate(activity);
        }
        if (tenthNetwork != null) {
            tenthNetwork.onActivityCreate(activity);
        }
        if (nullNetwork != null) {
            nullNetwork.onActivityCreate(activity);
        }
        if (firstNetwork != null) {
            firstNetwork.onActivityCreate(activity);
        }
        if (fourthNetwork != null) {
            fourthNetwork.onActivityCreate(activity);
        }
        if (fifthNetwork != null) {
            fifthNetwork.onActivityCreate(activity);
        }
        if (seventhNetwork != null) {
            seventhNetwork.onActivityCreate(activity);
        }
    }

    /**
     * Same order as the create dispatcher, so a network sees pause at the same position in the
     * sequence where it saw create.
     */
    static void dispatchActivityPause(Activity activity) {
        if (ninthNetwork != null) {
            ninthNetwork.onActivityPause(activity);
        }
        if (secondNetwork != null) {
            secondNetwork.onActivityPause(activity);
        }
        if (sixthNetwork != null) {
            sixthNetwork.onActivityPause(activity);
        }
        if (thirdNetwork != null) {
            thirdNetwork.onActivityPause(activity);
        }
        if (eighthNetwork != null) {
            eighthNetwork.onActivityPause(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onActivityPause(activity);
        }
        if (fourteenthNetwork != null) {
            fourteenthNetwork.onActivityPause(activity);
        }
        if (eleventhNetwork != null) {
            eleventhNetwork.onActivityPause(activity);
        }
        if (tenthNetwork != null) {
            tenthNetwork.onActivityPause(activity);
        }
        if (nullNetwork != null) {
            nullNetwork.onActivityPause(activity);
        }
        if (firstNetwork != null) {
            firstNetwork.onActivityPause(activity);
        }
        if (fourthNetwork != null) {
            fourthNetwork.onActivityPause(activity);
        }
        if (fifthNetwork != null) {
            fifthNetwork.onActivityPause(activity);
        }
        if (seventhNetwork != null) {
            seventhNetwork.onActivityPause(activity);
        }
    }

    /**
     * Same order again. A network stored after create has run gets pause and resume without having
     * received create.
     */
    static void dispatchActivityResume(Activity activity) {
        if (ninthNetwork != null) {
            ninthNetwork.onActivityResume(activity);
        }
        if (secondNetwork != null) {
            secondNetwork.onActivityResume(activity);
        }
        if (sixthNetwork != null) {
            sixthNetwork.onActivityResume(activity);
        }
        if (thirdNetwork != null) {
            thirdNetwork.onActivityResume(activity);
        }
        if (eighthNetwork != null) {
            eighthNetwork.onActivityResume(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onActivityResume(activity);
        }
        if (fourteenthNetwork != null) {
            fourteenthNetwork.onActivityResume(activity);
        }
        if (eleventhNetwork != null) {
            eleventhNetwork.onActivityResume(activity);
        }
        if (tenthNetwork != null) {
            tenthNetwork.onActivityResume(activity);
        }
        if (nullNetwork != null) {
            nullNetwork.onActivityResume(activity);
        }
        if (firstNetwork != null) {
            firstNetwork.onActivityResume(activity);
        }
        if (fourthNetwork != null) {
            fourthNetwork.onActivityResume(activity);
        }
        if (fifthNetwork != null) {
            fifthNetwork.onActivityResume(activity);
        }
        if (seventhNetwork != null) {
            seventhNetwork.onActivityResume(activity);
        }
    }

    // -------------------------
    // Static accessor checks
    // -------------------------

    static void checkNetworks() {
        if (ninthNetwork != null) {
            NinthAdNetwork network = ninthNetwork;
        }
        if (secondNetwork != null) {
            SecondAdNetwork network = secondNetwork;
        }
        if (sixthNetwork != null) {
            SixthAdNetwork network = sixthNetwork;
        }
        if (thirdNetwork != null) {
            ThirdAdNetwork network = thirdNetwork;
        }
        if (eighthNetwork != null) {
            EighthAdNetwork network = eighthNetwork;
        }
        if (leadBoltNetwork != null) {
            LeadBoltAdNetwork network = leadBoltNetwork;
        }
        if (fourteenthNetwork != null) {
            FourteenthAdNetwork network = fourteenthNetwork;
        }
        if (eleventhNetwork != null) {
            EleventhAdNetwork network = eleventhNetwork;
        }
        if (tenthNetwork != null) {
            TenthAdNetwork network = tenthNetwork;
        }
        if (nullNetwork != null) {
            NullAdNetwork network = nullNetwork;
        }
        if (firstNetwork != null) {
            FirstAdNetwork network = firstNetwork;
        }
        if (fourthNetwork != null) {
            FourthAdNetwork network = fourthNetwork;
        }
        if (fifthNetwork != null) {
            FifthAdNetwork network = fifthNetwork;
        }
        if (seventhNetwork != null) {
            SeventhAdNetwork network = seventhNetwork;
        }
    }

    static void checkNetworkRefs() {
        if (ninthNetwork != null) {
            NinthAdNetwork ref = ninthNetwork;
        }
        if (secondNetwork != null) {
            SecondAdNetwork ref = secondNetwork;
        }
        if (sixthNetwork != null) {
            SixthAdNetwork ref = sixthNetwork;
        }
        if (thirdNetwork != null) {
            ThirdAdNetwork ref = thirdNetwork;
        }
        if (eighthNetwork != null) {
            EighthAdNetwork ref = eighthNetwork;
        }
        if (leadBoltNetwork != null) {
            LeadBoltAdNetwork ref = leadBoltNetwork;
        }
        if (fourteenthNetwork != null) {
            FourteenthAdNetwork ref = fourteenthNetwork;
        }
        if (eleventhNetwork != null) {
            EleventhAdNetwork ref = eleventhNetwork;
        }
        if (tenthNetwork != null) {
            TenthAdNetwork ref = tenthNetwork;
        }
        if (nullNetwork != null) {
            NullAdNetwork ref = nullNetwork;
        }
        if (firstNetwork != null) {
            FirstAdNetwork ref = firstNetwork;
        }
        if (fourthNetwork != null) {
            FourthAdNetwork ref = fourthNetwork;
        }
        if (fifthNetwork != null) {
            FifthAdNetwork ref = fifthNetwork;
        }
        if (seventhNetwork != null) {
            SeventhAdNetwork ref = seventhNetwork;
        }
    }

    static void reserved() {
    }

    // -------------------------
    // AdFallbackListener implementation
    // -------------------------

    @Override
    public final void resetFallbackIndex() {
        // The next showNextFallback starts its search from index 1 again, because the counter is
        // incremented before the search.
        currentFallbackIndex = 0;
    }

    @Override
    public final void showNextFallback(Activity activity, View adContainer) {
        // With a null container nothing changes, not even the counter, so a missing container does
        // not use up a fallback step.
        if (adContainer != null) {
            // The counter is increased first. From 0 the search starts at 1, and after three calls
            // without a reset it starts at 3.
            int nextIndex = currentFallbackIndex + 1;
            currentFallbackIndex = nextIndex;

            AdNetwork network = null;

            // Look for the next fallback network, starting after the current index
            int networkIndex = currentFallbackIndex;
            // The loop ends once networkIndex passes maxFallbackIndex, which is Math.max(0, 9) = 9
            // with testMode false and Math.max(1, 9) = 9 with it true. Starting from 1, it checks
            // 1 through 9 and leaves at 10.
            while (true) {
                if (networkIndex > maxFallbackIndex) {
                    break;
                }

                // The only branch that selects a network. It requires testMode and an index of -1,
                // then reuses the cached LeadBolt network or creates one and stores it in the
                // static slot, so the lifecycle dispatchers reach it from then on.
                if (testMode && networkIndex == -1) {
                    AdNetwork candidateNetwork = leadBoltNetwork;
                    if (candidateNetwork == null) {
                        candidateNetwork = new LeadBoltAdNetwork();
                        leadBoltNetwork = (LeadBoltAdNetwork) candidateNetwork;
                    }
                    network = candidateNetwork;
                    break;
                }

                networkIndex++;
            }

            // Before it is shown, the chosen network gets this manager as its fallback listener
            // and is marked as a fallback.
            if (network != null) {
                network.fallbackListener = this;
                network.isFallback = true;
            }

            if (network != null) {
                // The target view is looked up inside adContainer by the network's priority value.
                // If no view matches, nothing is shown, but the counter stays advanced.
                View networkContainer = ViewUtils.findView(adContainer, network.getPriority());
                if (networkContainer != null) {
                    network.showAd(activity, networkContainer);
                }
            }
        }
    }
}
