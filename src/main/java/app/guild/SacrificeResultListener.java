/*
 * Applies the two sacrifice replies to SacrificePanel.sacrificeData and then redraws the panel.
 * Opcode 12589 replaces the data with a freshly parsed ChunkData. Opcode 12590 is a partial
 * update: it copies only the fields the ChunkRecord says it has, and if it carries a chunk, puts
 * that entry at the front of the three parallel arrays. Any other opcode is ignored without
 * redrawing.
 */
package app.guild;

import com.game.app.GameEngine;
import com.game.ui.ActionManager;

import app.codec.ChunkData;
import app.codec.ChunkRecord;
import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;

final class SacrificeResultListener implements PacketHandler 
{
    final SacrificePanel panel;
    SacrificeResultListener(SacrificePanel panel) 
    {
        this.panel = panel;
    }

    @Override
    public final void handlePacket(Packet packet) 
    {
        NetMessage message = ((ResponsePacket)packet).message;
        switch (message.getOpcode())
        {
        case 12589:
            panel.sacrificeData = new ChunkData();
            message.parseBody(panel.sacrificeData);
            break;
        case 12590:
            // An update with no base data cannot be applied. The listener asks for the full list
            // again with 12588 and returns without redrawing, and the update itself is dropped.
            if (panel.sacrificeData == null) 
            {
                ActionManager.addAction((short)12588, (short)12589);
                NetMessage msg = NetMessage.createOutgoing((short)12588);
                GameEngine.getInstance().getScene().send(msg);
                return;
            }
            else 
            {
                ChunkRecord record = new ChunkRecord();
                message.parseBody(record);
                // Each has check guards one field, so fields missing from the update keep their
                // earlier values.
                if (record.hasTier()) 
                {
                    panel.sacrificeData.setTier(record.getTier());
                }
                if (record.hasSize()) 
                {
                    panel.sacrificeData.setSize(record.getSize());
                }
                if (record.hasCount()) 
                {
                    panel.sacrificeData.setCount(record.getCount());
                }
                if (record.hasChunk()) 
                {
                    CharacterStats newChunk = record.getChunk();
                    byte newLevel = record.getLevel();
                    int newIndex = record.getOffset();
                    CharacterStats[] oldChunks = panel.sacrificeData.getChunks();
                    // The copy reads payload and indexes at the same positions as chunks, so all
                    // three arrays must have equal length.
                    byte[] oldPayload = panel.sacrificeData.getPayload();
                    int[] oldIndexes = panel.sacrificeData.getIndexes();
                    int[] newIndexes;
                    byte[] newPayload;
                    CharacterStats[] newChunks;
                    // The new entry goes first, existing entries shift down by one
                    if (oldChunks != null) 
                    {
                        newChunks = new CharacterStats[oldChunks.length + 1];
                        newPayload = new byte[oldChunks.length + 1];
                        newIndexes = new int[oldChunks.length + 1];
                        newChunks[0] = newChunk;
                        newPayload[0] = newLevel;
                        newIndexes[0] = newIndex;
                        // For example, two old entries A and B give a new length of 3: index 0 is
                        // the new entry, index 1 is A and index 2 is B.
                        for (int index = 1; index < newChunks.length; ++index) 
                        {
                            newChunks[index] = oldChunks[index - 1];
                            newPayload[index] = oldPayload[index - 1];
                            newIndexes[index] = oldIndexes[index - 1];
                        }
                    }
                    else 
                    {
                        // With no earlier entries, the arrays start with just the new one.
                        newChunks = new CharacterStats[1];
                        newPayload = new byte[1];
                        newIndexes = new int[1];
                        newChunks[0] = newChunk;
                        newPayload[0] = newLevel;
                        newIndexes[0] = newIndex;
                    }
                    panel.sacrificeData.setChunks(newChunks);
                    panel.sacrificeData.setPayload(newPayload);
                    panel.sacrificeData.setIndexes(newIndexes);
                }
            }
            break;
        default:
            return;
        }
        // Reached only from the two handled opcodes after the data changed; it rebuilds the panel
        // from the updated data at once.
        panel.onFrame();
    }
}
