package com.netease.yunxin.kit.roomkit.api

/**
 * Beauty effect type.
 */
enum class NERoomBeautyEffectType(val value: Int) {
  /**
   * Unknown type.
   */
  UnknownType(-1),

  /**
   * Whitening teeth.
   */
  WhiteTeeth(0),

  /**
   * Brighten eyes.
   */
  LightEye(1),

  /**
   * Whitening
   */
  Whiten(2),

  /**
   * Smoothing
   */
  Smooth(3),

  /**
   * Thin nose.
   */
  SmallNose(4),

  /**
   * Adjust eyes spacing.
   */
  EyeDis(5),

  /**
   * Adjust eyes angle.
   */
  EyeAngle(6),

  /**
   * Adjust mouth shape.
   */
  Mouth(7),

  /**
   * Enlarge eyes.
   */
  BigEye(8),

  /**
   * Thin small face.
   */
  SmallFace(9),

  /**
   * Squeeze Jaw.
   */
  Jaw(10),

  /**
   * Thin overall face.
   */
  ThinFace(11),

  /**
   * Red face.
   */
  FaceRuddy(12),

  /**
   * Adjust nose length.
   */
  LongNose(13),

  /**
   * Adjust philtrum.
   */
  Philtrum(14),

  /**
   * Adjust mouth angle.
   */
  MouthAngle(15),

  /**
   * Adjust black eye ratio.
   */
  RoundEye(16),

  /**
   * Adjust outer eyes angle.
   */
  EyeCorner(17),

  /**
   * Adjust V face.
   */
  VFace(18),

  /**
   * Adjust mandibular side.
   */
  UnderJaw(19),

  /**
   * Adjust narrow face.
   */
  NarrowFace(20),

  /**
   * Adjust cheekbones.
   */
  CheekBone(21),

  /**
   * Face sharpen.
   */
  FaceSharpen(22)
}
