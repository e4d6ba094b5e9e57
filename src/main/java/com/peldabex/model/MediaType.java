/*
 * Enumerates the three media kinds: video, photo and audio.
 */
package com.peldabex.model;

public enum MediaType {
   VIDEO
  ,PHOTO
  ,AUDIO
}
