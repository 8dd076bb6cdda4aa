/*
 * Keeps one static list of scheduled timers sorted by fire time. schedule inserts a timer and
 * cancel removes it. runDue must be called repeatedly: it fires each due timer from the head of
 * the list, passing null to its callback, and reschedules the repeating ones.
 */
package app.timer;

import app.net.listener.PacketHandler;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * 定时器
 */
public final class EventTimer {
	/** 触发时间 */
	protected long fireTime;
	/** 间隔 */
	protected int interval;
	/** 是否循环 */
	protected boolean repeat;
	/** 回调 */
	protected PacketHandler callback;
	/** 定时量 */
	private static LinkedList pending = new LinkedList();

	/** 检查是否到达触发点 */
	public static void runDue() {
		long now = System.currentTimeMillis();
		// The loop stops at the first timer that is not yet due, since the list is sorted.
		for (EventTimer timer;
					   !pending.isEmpty() && (timer = (EventTimer) pending.getFirst()).fireTime <= now;) {
			timer.callback.handlePacket(null);
			pending.remove(timer);
			/** 是否继续循环 */
			if (timer.repeat) {
				// The next fire time counts from now, not from the fire time that was due.
				timer.schedule();
			}
		}
	}

	/** 启动定时器 */
	public final void schedule() {
		assert !pending.contains(this);
		/** 计算触发点 */
		this.fireTime = System.currentTimeMillis() + this.interval;
		/** 寻找插入点 */
		for (ListIterator iterator = pending.listIterator(); iterator.hasNext();) {
			if (this.fireTime < ((EventTimer) iterator.next()).fireTime) {
				// Stepping back makes the add land just before the later timer.
				iterator.previous();
				/** 插入点找到, 加入 */
				iterator.add(this);
				return;
			}
		}
		pending.add(this);
	}
	
	/** 停止定时器 */
	public final void cancel() {
		assert pending.contains(this);
		pending.remove(this);
	}

	@Override
	public final String toString() {
		return "Timer ect:" + fireTime + ",intevl:" + interval;
	}

	/**
	 * 定时器
	 * @param interval 间隔
	 * @param handler 回调
	 * @param repeat 是否重复
	 */
	public EventTimer(int interval, PacketHandler handler, boolean repeat) {
		super();
		this.interval = interval;
		this.repeat = repeat;
		this.callback = handler;
	}

	/**
	 * 单次定时器
	 * @param handler 回调
	 */
	public EventTimer(PacketHandler handler) {
		this(2000, handler, false);
	}
}
