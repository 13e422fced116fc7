/*
 * Drives analytics from player events through a fixed table: each State constant holds two
 * EnumMaps keyed by Event, one naming the Action to run and one naming the next State. advance
 * hands the event to the current state, whose actAndTransition runs the mapped Action against the
 * shared Handler and returns the successor, which becomes the current state. Actions only post or
 * remove Handler messages: immediate ones with what 1, recurring ones with what 2 whose object is
 * the Analytics event, and an empty message 3. State.initialize must fill the maps before any
 * transition, and the constructor calls it.
 */
package com.amazonaws.ivs.player;

import android.os.Handler;

import java.util.EnumMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Tracks the player state and triggers the analytics action mapped to each incoming event
 * before moving to the next state.
 */
class PlayerStateTracker {

    /**
     * Every State puts all six events into both of its maps, so once the maps are filled no lookup
     * in actAndTransition returns null.
     */
    public enum Event {
        BUFFERING,
        ERROR,
        IDLE,
        LOAD,
        PLAYING,
        CONTROL
    }

    /**
     * For example, IDLE on PLAYING runs START_MINUTE_WATCHED and goes to PLAY; PLAY on BUFFERING
     * runs SEND_BUFFER_EMPTY and goes to BUFFER; BUFFER on PLAYING runs SEND_BUFFER_REFILL and
     * returns to PLAY.
     */
    public enum State {
        BUFFER {
            @Override
            public void initStateTransitions() {
                stateTransitions.put(Event.BUFFERING, BUFFER);
                stateTransitions.put(Event.ERROR, IDLE);
                stateTransitions.put(Event.IDLE, IDLE);
                stateTransitions.put(Event.LOAD, LOAD);
                stateTransitions.put(Event.PLAYING, PLAY);
                stateTransitions.put(Event.CONTROL, INTERRUPT);
            }

            @Override
            public void initEventActions() {
                eventActions.put(Event.BUFFERING, Action.NOOP);
                eventActions.put(Event.ERROR, Action.SEND_VIDEO_ERROR);
                eventActions.put(Event.IDLE, Action.CANCEL_TIMERS);
                eventActions.put(Event.LOAD, Action.SEND_VIDEO_INIT);
                eventActions.put(Event.PLAYING, Action.SEND_BUFFER_REFILL);
                eventActions.put(Event.CONTROL, Action.CANCEL_BUFFER_TIMER);
            }
        },

        IDLE {
            @Override
            public void initStateTransitions() {
                stateTransitions.put(Event.BUFFERING, IDLE);
                stateTransitions.put(Event.ERROR, IDLE);
                stateTransitions.put(Event.IDLE, IDLE);
                stateTransitions.put(Event.LOAD, LOAD);
                stateTransitions.put(Event.PLAYING, PLAY);
                stateTransitions.put(Event.CONTROL, INTERRUPT);
            }

            @Override
            public void initEventActions() {
                eventActions.put(Event.BUFFERING, Action.NOOP);
                eventActions.put(Event.ERROR, Action.SEND_VIDEO_ERROR);
                eventActions.put(Event.IDLE, Action.NOOP);
                eventActions.put(Event.LOAD, Action.SEND_VIDEO_INIT);
                eventActions.put(Event.PLAYING, Action.START_MINUTE_WATCHED);
                eventActions.put(Event.CONTROL, Action.NOOP);
            }
        },

        INTERRUPT {
            @Override
            public void initStateTransitions() {
                stateTransitions.put(Event.BUFFERING, INTERRUPT);
                stateTransitions.put(Event.ERROR, IDLE);
                stateTransitions.put(Event.IDLE, IDLE);
                stateTransitions.put(Event.LOAD, LOAD);
                stateTransitions.put(Event.PLAYING, PLAY);
                stateTransitions.put(Event.CONTROL, INTERRUPT);
            }

            @Override
            public void initEventActions() {
                eventActions.put(Event.BUFFERING, Action.NOOP);
                eventActions.put(Event.ERROR, Action.SEND_VIDEO_ERROR);
                eventActions.put(Event.IDLE, Action.CANCEL_TIMERS);
                eventActions.put(Event.LOAD, Action.SEND_VIDEO_INIT);
                eventActions.put(Event.PLAYING, Action.START_MINUTE_WATCHED);
                eventActions.put(Event.CONTROL, Action.NOOP);
            }
        },

        /**
         * BUFFERING, IDLE, CONTROL and LOAD all keep the state at LOAD, so it is left only by
         * PLAYING, which sends VIDEO_PLAY and starts the minute timer, or by ERROR, which goes to
         * IDLE.
         */
        LOAD {
            @Override
            public void initStateTransitions() {
                stateTransitions.put(Event.BUFFERING, LOAD);
                stateTransitions.put(Event.ERROR, IDLE);
                stateTransitions.put(Event.IDLE, LOAD);
                stateTransitions.put(Event.LOAD, LOAD);
                stateTransitions.put(Event.PLAYING, PLAY);
                stateTransitions.put(Event.CONTROL, LOAD);
            }

            @Override
            public void initEventActions() {
                eventActions.put(Event.BUFFERING, Action.NOOP);
                eventActions.put(Event.ERROR, Action.SEND_VIDEO_ERROR);
                eventActions.put(Event.IDLE, Action.NOOP);
                eventActions.put(Event.LOAD, Action.SEND_VIDEO_INIT);
                eventActions.put(Event.PLAYING, Action.SEND_VIDEO_PLAY);
                eventActions.put(Event.CONTROL, Action.NOOP);
            }
        },

        PLAY {
            @Override
            public void initStateTransitions() {
                stateTransitions.put(Event.BUFFERING, BUFFER);
                stateTransitions.put(Event.ERROR, IDLE);
                stateTransitions.put(Event.IDLE, IDLE);
                stateTransitions.put(Event.LOAD, LOAD);
                stateTransitions.put(Event.PLAYING, PLAY);
                stateTransitions.put(Event.CONTROL, INTERRUPT);
            }

            @Override
            public void initEventActions() {
                eventActions.put(Event.BUFFERING, Action.SEND_BUFFER_EMPTY);
                eventActions.put(Event.ERROR, Action.SEND_VIDEO_ERROR);
                eventActions.put(Event.IDLE, Action.CANCEL_TIMERS);
                eventActions.put(Event.LOAD, Action.SEND_VIDEO_INIT);
                eventActions.put(Event.PLAYING, Action.NOOP);
                // CONTROL leaves any posted MINUTE_WATCHED message in place while moving to
                // INTERRUPT, which is why START_MINUTE_WATCHED checks for one before posting.
                eventActions.put(Event.CONTROL, Action.NOOP);
            }
        };

        /**
         * The maps are instance fields of each constant and are filled here, once all constants
         * exist, so that a state can name constants declared after it. Calling this again re-puts
         * identical entries.
         */
        public static void initialize() {
            for (PlayerStateTracker.State state : PlayerStateTracker.State.values()) {
                state.initStateTransitions();
                state.initEventActions();
            }
        }

        /**
         * Runs the action first, then returns the mapped successor without changing this constant;
         * the caller stores it. Before initialize has run both maps are empty, the lookup yields
         * null and calling go on it throws NullPointerException.
         */
        public State actAndTransition(Event event, Handler handler) {
            eventActions.get(event).go(handler);

            State newState = stateTransitions.get(event);
            Logging.d("PlayerStateTracker transition: (" + event + ") " + this + "->" + newState);

            return newState;
        }

        // mapping { event : action }
        protected EnumMap<Event, Action> eventActions = new EnumMap<>(Event.class);
        // mapping { event: newState }
        protected EnumMap<Event, State> stateTransitions = new EnumMap<>(Event.class);

        /** Describes state transitions */
        public abstract void initStateTransitions();

        /** Describes actions for each event */
        public abstract void initEventActions();
    }

    /**
     * Each constant only posts or removes messages on the Handler passed in and keeps no state of
     * its own, so the same constant serves all states and trackers.
     */
    public enum Action {
        NOOP {
            public void go(Handler handler) {
            }
        },
        CANCEL_BUFFER_TIMER {
            public void go(Handler handler) {
                // Removes only pending what-2 messages whose object is BUFFER_2_SECS, leaving any
                // MINUTE_WATCHED message posted.
                handler.removeMessages(2,
                    Analytics.Event.BUFFER_2_SECS);
            }
        },
        CANCEL_TIMERS {
            public void go(Handler handler) {
                removeRecurringEvents(handler);
            }
        },
        SEND_BUFFER_EMPTY {
            public void go(Handler handler) {
                handleEvent(handler, Analytics.Event.BUFFER_EMPTY);
                // The stall is reported at once, then BUFFER_2_SECS is posted after 2000 ms with
                // 2000 carried in arg1 as its repeat interval.
                handleRecurringEvent(handler, Analytics.Event.BUFFER_2_SECS, 2000, 2000);
            }
        },
        SEND_BUFFER_REFILL {
            public void go(Handler handler) {
                // Clearing the buffer timer before reporting the refill keeps a BUFFER_2_SECS
                // message due later from following the refill event.
                handler.removeMessages(2,
                    Analytics.Event.BUFFER_2_SECS);
                handleEvent(handler, Analytics.Event.BUFFER_REFILL);
            }
        },
        SEND_VIDEO_ERROR {
            public void go(Handler handler) {
                // Both recurring messages are cleared first, so no minute or buffer message
                // follows the error.
                removeRecurringEvents(handler);
                handleEvent(handler, Analytics.Event.VIDEO_ERROR);
            }
        },
        SEND_VIDEO_INIT {
            public void go(Handler handler) {
                removeRecurringEvents(handler);
                // Timers left from earlier playback are dropped first, then message 3 is queued
                // ahead of VIDEO_INIT, both with no delay.
                handler.sendEmptyMessage(3);
                handleEvent(handler, Analytics.Event.VIDEO_INIT);
            }
        },
        SEND_VIDEO_PLAY {
            public void go(Handler handler) {
                handleEvent(handler, Analytics.Event.VIDEO_PLAY);
                // the first MINUTE_WATCHED is sent after a random delay of 1 to 59 seconds
                int firstDelayMs = ThreadLocalRandom.current().nextInt(1, 60) * 1000;
                // For example, a draw of 17 posts the first MINUTE_WATCHED after 17000 ms, with
                // 60000 in arg1 as the repeat interval.
                handleRecurringEvent(handler, Analytics.Event.MINUTE_WATCHED, firstDelayMs, 60000);
            }
        },
        START_MINUTE_WATCHED {
            public void go(Handler handler) {
                // if a MINUTE_WATCHED is already posted, don't post a second one
                if (!handler.hasMessages(2,
                        Analytics.Event.MINUTE_WATCHED)) {
                    // Reached when PLAYING arrives in IDLE or INTERRUPT, where a full 60000 ms
                    // wait applies instead of the random first delay used from LOAD.
                    handleRecurringEvent(handler, Analytics.Event.MINUTE_WATCHED, 60000, 60000);
                }
            }
        };

        public void handleEvent(Handler handler, Analytics.Event event) {
            // obtainMessage sets what to 1 and obj to the event, and sendMessage queues it with no
            // delay.
            handler.sendMessage(handler.obtainMessage(1, event));
        }

        public void handleRecurringEvent(
                Handler handler, Analytics.Event event, int sendDelayMs, int repeatDelayMs) {
            // what is 2, arg1 carries the repeat interval and arg2 is -1; removeRecurringEvents
            // and the hasMessages check find these messages by what 2 together with the event
            // object.
            handler.sendMessageDelayed(handler.obtainMessage(
                                               2,
                                               repeatDelayMs,
                                               -1,
                                               event),
                sendDelayMs);
        }

        /**
         * Handler.removeMessages matches both what and obj, so other message kinds and other
         * events stay queued.
         */
        public void removeRecurringEvents(Handler handler) {
            handler.removeMessages(
                2, Analytics.Event.MINUTE_WATCHED);
            handler.removeMessages(
                2, Analytics.Event.BUFFER_2_SECS);
        }

        public abstract void go(Handler handler);
    }

    /**
     * Starts at IDLE and is replaced by whatever each advance call returns.
     */
    private State currentState;
    private final Handler handler;

    public PlayerStateTracker(Handler handler) {
        // Fills the per-state maps shared by every tracker before the first advance; a second
        // tracker re-runs this with the same entries.
        State.initialize();
        this.handler = handler;
        this.currentState = State.IDLE;
    }

    public void advance(Event event) {
        // For example, from IDLE the event LOAD runs SEND_VIDEO_INIT and currentState becomes
        // LOAD.
        currentState = currentState.actAndTransition(event, handler);
    }
}
