/*
 * Process-wide store of pending tasks, with at most one task per identifier, kept in insertion
 * order. addTask silently skips duplicates and does not notify. Removal by identifier deletes the
 * first match and then notifies the registered GLTaskUI observer, if there is one.
 */
package com.nornetia.gameplus.ui.task;

import com.nornetia.gameplus.api.ui.GLTaskUI;
import com.nornetia.gameplus.model.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaskListManager {
	private static List tasks = new ArrayList();//存放逻泰任务。
	private static GLTaskUI observer = null;
	
	public static void init(){
		// Empties the list without notifying the observer.
		tasks.clear();
	}
	
	public static void setObserver(GLTaskUI ui){
		observer = ui;
	}

	public static void addTask(Task task){
		if(hasTask(task)){
			return;
		}
		tasks.add(task);
	}
	
	public static void removeTask(String identifier){
		Task task = null;
		Iterator ix = tasks.iterator();
		while(ix.hasNext()){
			task = (Task)ix.next();
			if(task.getIdentifier().equals(identifier)){
				// Removing through the list instead of the iterator works here only because the
				// loop breaks right afterwards, before the iterator is used again.
				tasks.remove(task);
				notifyTaskChanged();//移除成功后，通知UI层。
				break;
			}
		}
	}
	
	public static void removeTask(Task currentTask){
		removeTask(currentTask.getIdentifier());
	}
	
	public static boolean hasTask(String identifier){
		Task task = null;
		Iterator ix = tasks.iterator();
		while(ix.hasNext()){
			task = (Task)ix.next();
			if(task.getIdentifier().equals(identifier)){
				return true;
			}
		}
		return false;
	}
	
	public static boolean hasTask(Task task){
		return hasTask(task.getIdentifier());
	}

	public static List getTasks(){
		// Returns the live list rather than a copy, so changes made by the caller affect the store
		// directly.
		return tasks;
	}
	
	public static Task getLatestTask(){
		if(getSize() == 0){
			return null;
		}
		// The most recently added task: after adding A and then B, this returns B.
		return (Task)tasks.get(getSize() - 1);
	}
	
	public static int getSize(){
		return tasks.size();
	}
	
	/**
	 * 通知UI对象，逻泰任务已发生改变。
	 */
	public static void notifyTaskChanged(){
		if(observer != null){
			observer.update();
		}
	}

	
}
