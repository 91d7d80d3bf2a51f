@file:JvmName("RepeatOnLifecycleBlock")

package androidx.lifecycle

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Runs [block] for this [Lifecycle] and [state] in a coroutine on [Dispatchers.Main.immediate].
 *
 * [repeatOnLifecycle] will throw a [java.lang.IllegalArgumentException] if [state]
 * is equal to [Lifecycle.State.INITIALIZED].
 *
 * If the lifecycle is already [Lifecycle.State.DESTROYED], [block] is not run.
 *
 * @param state [Lifecycle.State] in which [block] runs; must not be [Lifecycle.State.INITIALIZED].
 * @param block the block of code to run.
 */
suspend fun Lifecycle.repeatOnLifecycle(
  state: Lifecycle.State,
  block: suspend CoroutineScope.() -> Unit
) {
  // INITIALIZED is rejected because a lifecycle never moves back to it, so a block tied to it
  // would have no state to restart from.
  require(state !== Lifecycle.State.INITIALIZED) {
    "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state."
  }
  if (currentState === Lifecycle.State.DESTROYED) {
    // If this lifecycle is already destroyed. Just return. There is no need to
    // call the block since no operation should be running when a lifecycle
    // is destroyed.
    return
  }
  // coroutineScope keeps this call suspended until the work started inside it finishes, so the
  // caller resumes only when that work ends.
  coroutineScope {
    withContext(Dispatchers.Main.immediate) {
      // The outer scope is passed along so the launched work is tied to it and is cancelled
      // together with it.
      repeatOnLifecycleBlock(this@repeatOnLifecycle, state, this@coroutineScope, block)
    }
  }
}

/**
 * Launches [block] in [scope] each time [lifecycle] reaches [state] and cancels it when the
 * lifecycle drops below [state]; returns when the lifecycle is destroyed. A new run waits for the
 * cancelled one to finish, so two runs never overlap.
 */
internal suspend fun repeatOnLifecycleBlock(
  lifecycle: Lifecycle,
  state: Lifecycle.State,
  scope: CoroutineScope,
  block: suspend CoroutineScope.() -> Unit
) {
  // Checked again on the main dispatcher, since the state may have changed during the switch.
  if (lifecycle.currentState === Lifecycle.State.DESTROYED) return
  var launchedJob: Job? = null
  var observer: LifecycleEventObserver? = null
  try {
    suspendCancellableCoroutine<Unit> { cont ->
      val startWorkEvent = Lifecycle.Event.upTo(state)
      val cancelWorkEvent = Lifecycle.Event.downFrom(state)
      // One mutex for all runs: a relaunch waits until the cancelled run releases it.
      val mutex = Mutex()
      val eventObserver = LifecycleEventObserver { _, event ->
        if (event == startWorkEvent) {
          // coroutineScope holds the lock until every child that block starts has finished, not
          // just block itself.
          launchedJob = scope.launch { mutex.withLock { coroutineScope { block() } } }
          // A start event is never also checked against the cancel or destroy events.
          return@LifecycleEventObserver
        }
        if (event == cancelWorkEvent) {
          launchedJob?.cancel()
          launchedJob = null
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
          // Resuming ends the suspension; the finally block then cancels any run and removes the
          // observer.
          cont.resume(Unit)
        }
      }
      observer = eventObserver
      // Adding the observer replays events up to the current state, so work starts at once if the
      // lifecycle is already at or above state.
      lifecycle.addObserver(eventObserver)
    }
  } finally {
    // Runs on normal return and on cancellation of the caller alike, so no run outlives this call.
    launchedJob?.cancel()
    observer?.let { lifecycle.removeObserver(it) }
  }
}
