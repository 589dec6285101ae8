package belrotra;

import javax.microedition.rms.RecordStore;

/**
 * High scores in the phone's record store: record 1, 2 and 3 hold the slots for rank easy, medium
 * and hard, each as big-endian ints (position 0 is the score). A failure is printed and the game
 * goes on.
 */
final class ScoreStore {

    private RecordStore store;
    private int slot = 1;

    /**
     * Opens the store, creating it and its three empty slots on the first run.
     */
    void open() {
        try {
            store = RecordStore.openRecordStore("logrollin", true);
            while (store.getNextRecordID() <= 3) {
                store.addRecord(new byte[0], 0, 0);
            }
        } catch (Exception e) {
            System.out.println("failed to open score store");
        }
    }

    void select(int slot) {
        this.slot = slot;
    }

    /**
     * The score in the selected slot, or 0 when the slot holds none.
     */
    int readScore() {
        byte[] data = read();
        if (data == null || data.length < 4) {
            return 0;
        }
        return (data[0] & 0xff) << 24 | (data[1] & 0xff) << 16 | (data[2] & 0xff) << 8
                | data[3] & 0xff;
    }

    void clear(int slot) {
        try {
            store.setRecord(slot, new byte[0], 0, 0);
        } catch (Exception e) {
            System.out.println("failed to clear score " + slot);
        }
    }

    /**
     * Stores value as the int at the given position of the selected slot.
     */
    void write(int value, int position) {
        byte[] data = read();
        if (data == null || data.length < position * 4 + 4) {
            byte[] grown = new byte[position * 4 + 4];
            if (data != null) {
                System.arraycopy(data, 0, grown, 0, data.length);
            }
            data = grown;
        }
        data[position * 4] = (byte) (value >> 24);
        data[position * 4 + 1] = (byte) (value >> 16);
        data[position * 4 + 2] = (byte) (value >> 8);
        data[position * 4 + 3] = (byte) value;
        try {
            store.setRecord(slot, data, 0, data.length);
        } catch (Exception e) {
            System.out.println("failed to write score " + slot);
        }
    }

    private byte[] read() {
        try {
            return store.getRecord(slot);
        } catch (Exception e) {
            System.out.println("failed to read score " + slot);
            return null;
        }
    }
}
