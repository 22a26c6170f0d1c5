/*
 * Describes a task event named by its PEXTaskTypes value. Its operation is "teg@RS:" followed by
 * that type, or "pteg@RS:" when the three-argument constructor gets priority true. The
 * constructors pass codes 1 and 2 to PEXEvent, and the three-argument one passes 2 even when
 * priority is false.
 */
package com.zoho.wms.common.pex;

import java.util.Hashtable;

public class PEXTask extends PEXEvent  {
	
	private String tasktype=null;
	private String operation=null;
	
	/**
	 * Task Constructor
	 */
	public PEXTask(PEXTaskTypes PEXtasktypes, Hashtable Object) {
		super(1, Object);
		this.tasktype=PEXtasktypes.toString();
		this.operation ="teg@RS:" + PEXtasktypes;
	}
	
	public PEXTask(PEXTaskTypes pexTaskTypes, Hashtable object, boolean priority) {
		super(2, object);
		this.tasktype=pexTaskTypes.toString();
		if (priority) {
			this.operation = "pteg@RS:" + pexTaskTypes;
		} else {
			this.operation ="teg@RS:" + pexTaskTypes;
		}
	}
	
	public String getName() {
		return tasktype;
	}
	
	public String getOperation() {
		return operation;
	}

}
