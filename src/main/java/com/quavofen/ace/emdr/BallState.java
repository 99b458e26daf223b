/*
 * Ball motion states: running, asked to stop at the next center crossing, and stopped.
 */
package com.quavofen.ace.emdr;

enum BallState {
	Run, ReqStop, Stop;
}
