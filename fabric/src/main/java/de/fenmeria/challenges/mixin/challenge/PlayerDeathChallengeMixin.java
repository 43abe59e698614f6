/*
 * Hooks the end of die on class_3222 and, while PlayerDeathChallenge is enabled, hands the dying
 * instance to its onChallenge.
 */
package de.fenmeria.challenges.mixin.challenge;

import de.fenmeria.challenges.challenge.impl.PlayerDeathChallenge;

import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class PlayerDeathChallengeMixin {
   /**
    * TAIL puts the hook after die's own body, just before it returns normally; source is not used.
    */
   @Inject(
      method = {"die"},
      at = {@At("TAIL")}
   )
   public void onDeath(class_1282 source, CallbackInfo ci) {
      class_1657 player = (class_1657)(Object)this;
      if (PlayerDeathChallenge.INSTANCE.getEnabled()) {
         PlayerDeathChallenge.INSTANCE.onChallenge(player);
      }

   }
}
