/*
 * Handles a click on one applicant in the guild review list. It sends opcode 12552 carrying that
 * applicant's code with flag 1. It then removes the applicant from the review panel and marks the
 * click as handled.
 */
package app.guild;

import com.game.app.GameEngine;

import app.codec.ItemRecord;
import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.net.packet.Packet;

public final class ApplyGuildListener implements PacketHandler  
{
	private ItemRecord member;
	private GuildReviewPanel listPanel;
	
	public ApplyGuildListener(ItemRecord member, GuildReviewPanel listPanel) 
	{
		this.member = member;
		this.listPanel = listPanel;
	}
	
	@Override
	public final void handlePacket(Packet packet) 
	{
		NetMessage message = NetMessage.createOutgoing((short)12552);
		CharacterStats stats = new CharacterStats();
		// The record's code, not its label, identifies the applicant in the request.
		stats.setType(member.getCode());
		stats.addFlags(1);
		message.writeBody(stats);
		GameEngine.getInstance().getScene().send(message);
		listPanel.removeApplicant(member);
		packet.markSent();
	}
}
