package com.quavofen.mylib.android;

enum MemoryField {

	/**
	 * The total size of the memory heap that has been committed.
	 */
	AppTotal,

	/**
	 * The free amount of committed memory.
	 */
	AppFree,
	/**
	 * The maximum amount of memory that the virtual machine will attempt to
	 * use.
	 */
	AppMax,
	/**
	 * The computed allocated memory (total - free).
	 */
	AppAlloc,

	/**
	 * Returns the size of the native heap.
	 */
	NativeHeap,
	/**
	 * Returns the number of allocated bytes of memory in the native heap.
	 */
	NativeAlloc,
	/**
	 * Return the number of unallocated bytes of memory in the native heap.
	 */
	NativeFree,

	/** Total amount of system memory. */
	SysTotal,

	/**
	 * The threshold of available memory at which we consider memory to be low
	 * and start killing background services and other non-extraneous processes
	 */
	SysThre,

	/**
	 * The available memory on the system. This number should not be considered
	 * absolute: due to the nature of the kernel, a significant portion of this
	 * memory is actually in use and needed for the overall system to run well.
	 */
	SysAvail;

	public static final int count = values().length;
}
