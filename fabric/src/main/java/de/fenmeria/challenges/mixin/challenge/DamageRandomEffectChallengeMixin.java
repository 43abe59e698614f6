/*
 * While DamageRandomEffectChallenge is enabled, each call to hurt on class_1657 first passes that
 * instance to its onChallenge, and then hurt runs unchanged, since the hook neither cancels nor
 * reads source or amount.
 */
package de.fenmeria.challenges.mixin.challenge;

import de.fenmeria.challenges.challenge.impl.DamageRandomEffectChallenge;

import net.minecraft.class_1282;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class DamageRandomEffectChallengeMixin {
   @Inject(
      method = {"hurt"},
      at = {@At("HEAD")}
   )
   public void onDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
      if (DamageRandomEffectChallenge.INSTANCE.getEnabled()) {
         // The cast through Object is needed because the mixin class has no type link to
         // class_1657; at runtime this is the hooked instance.
         class_1657 player = (class_1657)(Object)this;
         DamageRandomEffectChallenge.INSTANCE.onChallenge(player);
      }

   }
}
