/*
 * Session outcome that is either Success, holding a SessionResponse, or Failure, holding an
 * Exception; the two accessors differ only in how Failure is handled.
 */
package com.bellera.sdk.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public sealed class SessionResult : Serializable {
  /**
   * Returns null on Failure, which discards the stored exception.
   */
  public fun getOrNull(): SessionResponse? =
    when (this) {
      is Failure -> null
      is Success -> response
    }

  /**
   * On Failure, rethrows the stored exception instance unchanged.
   */
  @Throws(Exception::class)
  public fun getOrThrow(): SessionResponse =
    when (this) {
      is Failure -> throw exception
      is Success -> response
    }

  /** The recording ended with a video. */
  public data class Success(val response: SessionResponse) : SessionResult()

  /** The recording failed. */
  public data class Failure(val exception: Exception) : SessionResult()
}
