package com.amazonaws.ivs.broadcast;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Wrapper for mixer operations.
 */
public class Mixer {

    /**
     * Handle passed to every native call; release() sets it to 0 and the calls below still pass
     * whatever value it holds.
     */
    private long sessionHandle;
    private final TypedLambda<Boolean> checkThread;
    private final AtomicLong transactionId;
    /**
     * Transition callbacks keyed by the id passed to the native transition; entries are added in
     * transition() and removed in onComplete().
     */
    private final HashMap<Long, Runnable> completion;

    public Mixer(long handle, TypedLambda<Boolean> checkThread) {
        this.sessionHandle = handle;
        this.checkThread = checkThread;

        transactionId = new AtomicLong(0);
        completion = new HashMap<>();
    }

    private native boolean addSlot(long sessionHandle, BroadcastConfiguration.Mixer.Slot slot);

    private native boolean bind(long sessionHandle, String tag, String urn, int type, String slotName);

    private native String getDeviceBinding(long sessionHandle, String tag);

    private native String[] getSlotBinding(long sessionHandle, String slotName);

    private native BroadcastConfiguration.Mixer.Slot[] getSlots(long sessionHandle);

    private native boolean removeSlot(long sessionHandle, String slotName);

    private native boolean transition(long sessionHandle, String src, BroadcastConfiguration.Mixer.Slot dst, double duration, long id);

    private native boolean unbind(long sessionHandle, String tag);

    /**
     * Never returns null: an invalid slot name or a null native result both give an empty array.
     * The name is validated before the thread check, so an invalid name returns without calling
     * checkThread.
     */
    private String[] getSlotBindings(String slotName) {
        if (!BroadcastConfiguration.validateSlotName(slotName)) {
            return new String[] {};
        }

        checkThread.op(false);

        String[] slots = getSlotBinding(sessionHandle, slotName);
        if (slots == null) {
            return new String[] {};
        }
        return slots;
    }

    /**
     * Looks up the callback registered for this transaction id. Ids sent without a callback are
     * ignored. The entry is removed after it runs, so a repeat completion for the same id does
     * nothing.
     */
    private void onComplete(long id) {
        {
            Runnable r = completion.get(id);
            if (r != null) {
                r.run();
                completion.remove(id);
            }
        }
    }


    /**
     * Add a slot to the mixer configuration. Slots allow either static compositions to be created
     * during configuration or dynamic compositions to be controlled at runtime.
     * <br/><br/>
     *
     * Note: Slot methods MUST be called from the broadcast thread.  Failing to do so will result in an IllegalThreadStateException.
     *
     * @param slot Slot object to add.
     *
     * @return true on successfully adding the slot.
     */
    public boolean addSlot(BroadcastConfiguration.Mixer.Slot slot) {
        checkThread.op(false);
        return addSlot(sessionHandle, slot);
    }

    /**
     * Bind a device to a mixer slot. This method allows the assignment of a device's output to
     * the inputs of a slot.
     * <br/><br/>
     *
     * Note: Slot methods MUST be called from the broadcast thread.  Failing to do so will result in an IllegalThreadStateException.
     *
     * @param device Device to add to the slot binding.
     * @param slotName Name of the slot.
     *
     * @return true on successfully adding the device.
     */
    public boolean bind(Device device, String slotName) {
        if (device == null) {
            throw new IllegalArgumentException("Device cannot be null");
        }

        // An invalid slot name returns false before the thread check, so it never throws for the
        // wrong thread.
        if (!BroadcastConfiguration.validateSlotName(slotName)) {
            return false;
        }

        // bind, transition and unbind pass true to checkThread; the query and slot add/remove
        // methods pass false.
        checkThread.op(true);
        // The device type crosses to native code as its enum ordinal, so reordering DeviceType
        // changes the value native code receives.
        return bind(sessionHandle, device.getTag(), device.getDescriptor().urn, device.getDescriptor().type.ordinal(), slotName);
    }

    /**
     * Get the slot binding for a device.
     *
     * Note: Slot methods MUST be called from the broadcast thread.  Failing to do so will result in an IllegalThreadStateException.
     *
     * @param device device to query.
     *
     * @return the name of the slot the device is bound to.
     */
    public String getDeviceBinding(Device device) {
        if (device == null) {
            throw new IllegalArgumentException("Device cannot be null");
        }

        checkThread.op(false);
        return getDeviceBinding(sessionHandle, device.getTag());
    }

    /**
     * Get slot configurations.
     *
     * Note: Slot methods MUST be called from the broadcast thread.  Failing to do so will result in an IllegalThreadStateException.
     *
     * @return a {@code Slot[]} array of slots.
     */
    public BroadcastConfiguration.Mixer.Slot[] getSlots() {
        checkThread.op(false);
        return getSlots(sessionHandle);
    }

    /**
     * Release a Mixer object.
     *
     * Note: Slot methods MUST be called from the broadcast thread.  Failing to do so will result in an IllegalThreadStateException.
     */
    public void release() {
        checkThread.op(false);
        sessionHandle = 0;
    }

    /**
     * Remove a slot from the mixer configuration.
     * <br/><br/>
     *
     * Note: Slot methods MUST be called from the broadcast thread.  Failing to do so will result in an IllegalThreadStateException.
     *
     * @param slotName Name of the slot object.
     *
     * @return true on successfully removing the slot.
     */
    public boolean removeSlot(String slotName) {

        if (!BroadcastConfiguration.validateSlotName(slotName)) {
            return false;
        }

        checkThread.op(false);
        return removeSlot(sessionHandle, slotName);
    }

    /**
     * Transition the mixer configuration to a new slot layout. One can provide a value for
     * how long the transition should be.
     * <br/><br/>
     *
     * Note: Slot methods MUST be called from the broadcast thread.  Failing to do so will result in an IllegalThreadStateException.
     *
     * @param src Name of the slot to transition from.
     * @param dst Slot to transition to.
     * @param duration Transition duration
     * @param completion Transition completion callback (Optional)
     *
     * @return true on successfully transitioning a slot.
     */
    public boolean transition(String src, BroadcastConfiguration.Mixer.Slot dst, double duration, Runnable completion) {

        // Unlike the other slot methods, the thread check runs before name validation, so a
        // wrong-thread call throws even when src is invalid.
        checkThread.op(true);

        if (!BroadcastConfiguration.validateSlotName(src)) {
            return false;
        }

        // Ids start at 0 and advance on every call that passes validation, whether or not a
        // callback is given.
        long id = transactionId.getAndIncrement();
        if (completion != null) {
            this.completion.put(id, completion);
        }

        // The callback is registered before this call, so it stays in the map even when this
        // returns false.
        return transition(sessionHandle, src, dst, duration, id);
    }

    /**
     * Unbind a device from a mixer slot. This method allows the removal of a device's output from
     * the inputs of a connected slot.
     * <br/><br/>
     *
     * Note: Slot methods MUST be called from the broadcast thread.  Failing to do so will result in an IllegalThreadStateException.
     *
     * @param device Device to remove from the slot binding.
     *
     * @return true on successfully removing the device.
     */
    public boolean unbind(Device device) {
        if (device == null) {
            throw new IllegalArgumentException("Device cannot be null");
        }

        checkThread.op(true);
        return unbind(sessionHandle, device.getTag());
    }
}
