package unnamed;

import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Keyed records over the RMS. Each store name is one RMS record store; each of its records starts
 * with the 4-byte key (998, 100, 1001, ...) followed by the data, so a key is not an RMS record id.
 * A store is opened on first use and stays open until close(store).
 */
public class RecordStore {

    // store name -> open javax.microedition.rms.RecordStore
    private static Hashtable stores = new Hashtable();
    // store name -> Hashtable of key (Integer) -> RMS record id (Integer)
    private static Hashtable indexes = new Hashtable();

    /**
     * Returns the data kept under id, or null when there is none.
     */
    public static synchronized byte[] read(String store, int id) {
        javax.microedition.rms.RecordStore rs = open(store, false);
        if (rs == null) {
            return null;
        }
        Integer recordId = (Integer) index(store).get(new Integer(id));
        if (recordId == null) {
            return null;
        }
        try {
            byte[] record = rs.getRecord(recordId.intValue());
            byte[] data = new byte[record.length - 4];
            System.arraycopy(record, 4, data, 0, data.length);
            return data;
        } catch (RecordStoreException e) {
            System.out.println("RecordStore.read " + store + " " + id + ": " + e);
            return null;
        }
    }

    public static void write(String store, int id, byte[] data) {
        write(store, id, data, 0, data.length);
    }

    /**
     * Keeps len bytes of data from off under id, replacing what was kept there.
     */
    public static synchronized void write(String store, int id, byte[] data, int off, int len) {
        javax.microedition.rms.RecordStore rs = open(store, true);
        if (rs == null) {
            return;
        }
        byte[] record = new byte[4 + len];
        System.arraycopy(ByteCodec.toBytes(id), 0, record, 0, 4);
        System.arraycopy(data, off, record, 4, len);
        Hashtable index = index(store);
        Integer key = new Integer(id);
        Integer recordId = (Integer) index.get(key);
        try {
            if (recordId != null) {
                rs.setRecord(recordId.intValue(), record, 0, record.length);
            } else {
                index.put(key, new Integer(rs.addRecord(record, 0, record.length)));
            }
        } catch (RecordStoreException e) {
            System.out.println("RecordStore.write " + store + " " + id + ": " + e);
        }
    }

    public static synchronized void delete(String store, int id) {
        javax.microedition.rms.RecordStore rs = open(store, false);
        if (rs == null) {
            return;
        }
        Integer recordId = (Integer) index(store).remove(new Integer(id));
        if (recordId == null) {
            return;
        }
        try {
            rs.deleteRecord(recordId.intValue());
        } catch (RecordStoreException e) {
            System.out.println("RecordStore.delete " + store + " " + id + ": " + e);
        }
    }

    public static synchronized boolean has(String store, int id) {
        if (open(store, false) == null) {
            return false;
        }
        return index(store).containsKey(new Integer(id));
    }

    /**
     * Closes the open handle of the store; the next call opens it again.
     */
    public static synchronized void close(String store) {
        javax.microedition.rms.RecordStore rs = (javax.microedition.rms.RecordStore) stores.remove(store);
        indexes.remove(store);
        if (rs == null) {
            return;
        }
        try {
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println("RecordStore.close " + store + ": " + e);
        }
    }

    private static Hashtable index(String store) {
        return (Hashtable) indexes.get(store);
    }

    /**
     * Opens the store and reads the key of each record. Returns null when the store does not
     * exist and create is false, or when it cannot be opened.
     */
    private static javax.microedition.rms.RecordStore open(String store, boolean create) {
        javax.microedition.rms.RecordStore rs = (javax.microedition.rms.RecordStore) stores.get(store);
        if (rs != null) {
            return rs;
        }
        try {
            rs = javax.microedition.rms.RecordStore.openRecordStore(store, create);
        } catch (RecordStoreNotFoundException e) {
            return null;
        } catch (RecordStoreException e) {
            System.out.println("RecordStore.open " + store + ": " + e);
            return null;
        }
        Hashtable index = new Hashtable();
        try {
            RecordEnumeration records = rs.enumerateRecords(null, null, false);
            while (records.hasNextElement()) {
                int recordId = records.nextRecordId();
                byte[] record = rs.getRecord(recordId);
                if (record != null && record.length >= 4) {
                    index.put(new Integer(ByteCodec.toInt(record, 0)), new Integer(recordId));
                }
            }
            records.destroy();
        } catch (RecordStoreException e) {
            System.out.println("RecordStore.open " + store + ": " + e);
        }
        stores.put(store, rs);
        indexes.put(store, index);
        return rs;
    }
}
