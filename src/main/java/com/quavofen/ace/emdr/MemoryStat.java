package com.quavofen.ace.emdr;

enum MemoryStat {
	/*
	 * Total memory obtained from Runtime.getRuntime().totalMemory Free memory obtained from Runtime.getRuntime().freeMemory
	 */
	AppTotal, AppFree, AppMax, AppAlloc,
	/*
	 * Size allocated for Native Heap by malloc/new Number of bytes allocated for an allocation by malloc/new Remaining native heap memory
	 */
	NativeHeap, NativeAlloc, NativeFree,
	/*
	 * Total physical Memory The threshold of availableMemory at which point (in bytes) Amount of available memory in bytes
	 */
	SysTotal, SysThre, SysAvail,
	;

	/**
	 * Sizes the MemoryStats array. Ordinals are the array indices, so reordering the constants
	 * changes what each slot means.
	 */
	public static final int COUNT = MemoryStat.values().length;

}
