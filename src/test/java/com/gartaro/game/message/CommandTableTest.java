/*
 * Checks the message command table held by CommandRegistry. The private code-to-class map is read
 * by reflection, and each class is built with distinct values in every wire field. It is written,
 * read into a fresh instance and written again, so the bytes must match and none may be left
 * unread. It also checks that each class's path names the code it is filed under, that specific
 * codes resolve, and that an unknown code throws MessageProcessException.
 */
package com.gartaro.game.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.NullMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The command table: each code's class, and each class writing and reading its own fields. */
public class CommandTableTest {
    private final CommandRegistry registry = new CommandRegistry();

    @SuppressWarnings("unchecked")
    private Map<Short, Class<?>> table() throws Exception {
        // The map is reached by its private field name, so renaming messageClasses in
        // CommandRegistry breaks this lookup.
        Field f = CommandRegistry.class.getDeclaredField("messageClasses");
        f.setAccessible(true);
        return (Map<Short, Class<?>>) f.get(registry);
    }

    /** Every field the wire carries gets a value; nested messages are filled the same way. */
    private static AbstractMessage filled(Class<?> c, int depth) throws Exception {
        // newInstance needs a no-argument constructor; each class in the table is built this way.
        AbstractMessage m = (AbstractMessage) c.newInstance();
        int n = 1;
        // Walks up from the class to just below AbstractMessage, so inherited fields are filled
        // but the base class's own are not.
        for (Class<?> k = c; k != AbstractMessage.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                Class<?> t = f.getType();
                // n grows per field, so no two fields share a value, and a reader that swaps two
                // fields writes back different bytes.
                n++;
                if (t == byte.class) f.setByte(m, (byte) n);
                else if (t == short.class) f.setShort(m, (short) (300 + n));
                else if (t == int.class) f.setInt(m, 70000 + n);
                else if (t == long.class) f.setLong(m, 5000000000L + n);
                else if (t == double.class) f.setDouble(m, n + 0.5);
                else if (t == boolean.class) f.setBoolean(m, true);
                else if (t == String.class) f.set(m, "s" + n);
                else if (t == byte[].class) f.set(m, new byte[] { 1, (byte) n });
                else if (t == short[].class) f.set(m, new short[] { 2, (short) n });
                else if (t == int[].class) f.set(m, new int[] { 3, n });
                else if (t == long[].class) f.set(m, new long[] { 4, n });
                else if (t == String[].class) f.set(m, new String[] { "a", null });
                else if (AbstractMessage.class.isAssignableFrom(t) && depth < 3) f.set(m, filled(t, depth + 1));
            }
        }
        return m;
    }

    private static byte[] write(AbstractMessage m) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only writeFields is called, so the bytes hold the message body alone.
        m.writeFields(new DataOutputStream(out));
        return out.toByteArray();
    }

    @Test
    public void everyMessageInTheTableWritesAndReadsBackTheSameBytes() throws Exception {
        for (Map.Entry<Short, Class<?>> e : table().entrySet()) {
            byte[] sent = write(filled(e.getValue(), 0));
            AbstractMessage back = (AbstractMessage) e.getValue().newInstance();
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(sent));
            back.readFields(in);
            // Nothing may be left over after readFields, so the reader consumes exactly what the
            // writer produced.
            assertEquals(e.getKey() + " " + e.getValue().getSimpleName() + " left bytes unread", 0, in.available());
            // Writing the read-back message again must give the same bytes; a field read into the
            // wrong place changes them.
            assertArrayEquals(e.getKey() + " " + e.getValue().getSimpleName(), sent, write(back));
        }
    }

    /**
     * The code in each class's own MB name (MBReq1001, MBPush1106, ...) is the code it is filed under;
     * but MBPush3001, whose number the room list (MBRsp3001) holds, is filed under the free -3000.
     */
    @Test
    public void eachCodeIsFiledUnderTheClassThatNamesIt() throws Exception {
        // The path must end in MB, then Req, Rsp, Push or Rep, then the number.
        Pattern mb = Pattern.compile("MB(?:Req|Rsp|Push|Rep)(\\d+)$");
        for (Map.Entry<Short, Class<?>> e : table().entrySet()) {
            if (e.getValue() == NullMessage.class || e.getValue() == Push3001Message.class) {
                continue;
            }
            Matcher m = mb.matcher(((AbstractMessage) e.getValue().newInstance()).getPath());
            assertTrue(e.getValue().getSimpleName(), m.find());
            // The magnitude is compared because responses and pushes sit under negative codes: key
            // -1001 must name 1001.
            assertEquals(e.getValue().getSimpleName(), Math.abs(e.getKey()), Integer.parseInt(m.group(1)));
        }
        assertEquals(PlayerFoldersResponse.class, registry.getMessageClass((short) -1001));
        assertEquals(FolderListRsp.class, registry.getMessageClass((short) -1301));
        assertEquals(IdAddableMsgPush.class, registry.getMessageClass((short) -1903));
        assertEquals(BattlePageRsp.class, registry.getMessageClass((short) -3001));
        assertEquals(Push3001Message.class, registry.getMessageClass((short) -3000));
    }

    /** Codes the push handlers and senders use, once missing from the table. */
    @Test
    public void handledCodesAreInTheTableAndOthersThrow() throws Exception {
        // A request sits under its positive code.
        assertEquals(ShortcutsRequest.class, registry.getMessageClass((short) 1123));
        for (short code : new short[] { -1120, -1138, -1220, -1308, -1309, -1503, -1507, -1516, -1904, -1907,
                -1908, -1909, -3050, -3051, -3052, -4001, -4002, -4006, -4007, -4008, -5002, -6001, -6003 }) {
            assertNotEquals(null, registry.getMessageClass(code));
        }
        try {
            // 4321 is not in the table; the lookup throws instead of returning null.
            registry.getMessageClass((short) 4321);
            fail();
        } catch (MessageProcessException expected) {
        }
    }
}
